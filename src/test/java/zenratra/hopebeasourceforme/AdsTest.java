/*
 * Walks one run of the app from the slider to the contacts gate and checks, after each tap, both
 * the "ad" counter in the "savefile" preferences and how many interstitial shows IronSource has
 * logged. The counter is seeded at 2 and opening the slider lifts it to 3. Interstitials are
 * expected only on the taps that move it from 4 to 5 and from 8 to 9.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** Taps the view and checks the stored "ad" count after it and whether an ad was asked for. */
    private static void step(Activity screen, int view, int ad, boolean shown) {
        // Shows are counted from the log for the whole test, so the check is on this tap's
        // increase only.
        long before = Walk.adsShown();
        screen.findViewById(view).performClick();
        assertEquals(ad, Walk.save().getInt("ad", 0));
        assertEquals(before + (shown ? 1 : 0), Walk.adsShown());
    }

    @Test
    public void theSharedCounterAsksForAnAdAtEachMultipleOfFour() throws Exception {
        // Seeded before the splash is built, so the splash's start tap takes it to 3 with no show.
        Walk.save().edit().putInt("ad", 2).apply();
        Splash_slider slider = Walk.slider();
        assertEquals(3, Walk.save().getInt("ad", 0));
        assertEquals(0, Walk.adsShown());
        step(slider, R.id.btn, 4, false);
        step(slider, R.id.btn, 5, true);
        step(slider, R.id.btn, 6, false);
        // The last of these four taps leaves the counter at 6, so not every tap on this button
        // counts.
        step(slider, R.id.btn, 6, false);

        A2 gender = Walk.next(slider);
        // A pick comes first, because with nothing picked next only shows a toast.
        gender.findViewById(R.id.male).performClick();
        step(gender, R.id.bnt_next, 7, false);
        GenderSelectActivity system = Walk.next(gender);
        system.findViewById(R.id.male).performClick();
        step(system, R.id.bnt_next, 8, false);
        Gcd gate = Walk.next(system);
        // Granted before the gate's 4-second wait, so its button then opens the contact list and
        // counts as an ad step.
        shadowOf(gate.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Walk.wait(4000);
        step(gate, R.id.button, 9, true);
    }
}
