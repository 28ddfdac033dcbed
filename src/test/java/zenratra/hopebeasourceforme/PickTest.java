/*
 * Runs one shared script on two look-alike pick screens, the gender pick (A2) and the system pick.
 * Next with nothing picked only shows a toast and starts nothing. Tapping male or female shows
 * that image's highlight alone. Next after a pick opens the following screen and adds one to the
 * stored ad counter.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickTest {
    /** Nothing picked: a toast; each image shows its own highlight; then the next screen opens. */
    private static void pick(Activity screen, String toast, Class<?> next) {
        View bgMale = screen.findViewById(R.id.bg_male), bgFemale = screen.findViewById(R.id.bg_female);
        assertEquals(View.INVISIBLE, bgMale.getVisibility());
        assertEquals(View.INVISIBLE, bgFemale.getVisibility());

        // Before any pick, next must start nothing, and its toast names what is missing.
        screen.findViewById(R.id.bnt_next).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.male).performClick();
        assertEquals(View.VISIBLE, bgMale.getVisibility());
        assertEquals(View.INVISIBLE, bgFemale.getVisibility());
        // Picking female after male moves the highlight instead of showing both, so the last pick
        // wins.
        screen.findViewById(R.id.female).performClick();
        assertEquals(View.INVISIBLE, bgMale.getVisibility());
        assertEquals(View.VISIBLE, bgFemale.getVisibility());

        // Read just before the tap, so the check covers this tap and nothing the walk to this
        // screen added.
        int ad = Walk.save().getInt("ad", 0);
        screen.findViewById(R.id.bnt_next).performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ad + 1, Walk.save().getInt("ad", 0));
    }

    @Test
    public void genderPickOpensTheSystemPick() throws Exception {
        pick(Walk.genderPick(), "please chose your sex!", GenderSelectActivity.class);
    }

    @Test
    public void systemPickOpensTheContactsGate() throws Exception {
        pick(Walk.systemPick(), "please chose your System!", Gcd.class);
    }
}
