/*
 * Checks the result screen reached by tapping a list row. It shows na1 and the name with a
 * progress bar, asks for one interstitial and saves "nat" at 10 seconds, and after Splash0.DEL in
 * all says no information is available and offers a button that closes it. It also checks that
 * long names are shortened and that the name survives a rebuild after ContactList.one_name is
 * lost.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * Registers a single contact, walks to the loaded list and taps its only row, so the result
     * screen gets that name.
     */
    private static ContactResultActivity result(String name) throws Exception {
        PhoneContacts.register(new String[]{name, "111"});
        ContactList list = Walk.contactList();
        ListView lv = list.findViewById(R.id.lv);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.rl).performClick();
        return Walk.next(list);
    }

    private static String text(ContactResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNameThenNoInformationAndGoesBack() throws Exception {
        ContactResultActivity result = result("Ann");
        View btn = result.findViewById(R.id.btn);
        assertEquals(result.getString(R.string.na1) + " Ann", text(result, R.id.teext));
        assertEquals(View.VISIBLE, result.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, btn.getVisibility());

        long ads = Walk.adsShown();
        // At 10 seconds one interstitial is asked for and the boolean "nat" is saved as true.
        Walk.wait(10000);
        assertEquals(ads + 1, Walk.adsShown());
        assertTrue(Walk.save().getBoolean("nat", false));

        // Together with the first wait, this moves the clock on by Splash0.DEL in all.
        Walk.wait(Splash0.DEL - 10000);
        assertEquals("No information available for contacts!", ShadowToast.getTextOfLatestToast());
        assertEquals("No information available for contacts!", text(result, R.id.teext));
        assertEquals("Please try again later.", text(result, R.id.ttext2));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, btn.getVisibility());

        // The screen stays open until its button is tapped.
        assertFalse(result.isFinishing());
        btn.performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aNameOverTwentyCharactersIsCut() throws Exception {
        // This name has 26 characters; the expected text keeps its first 19, "Maximilian
        // Alexande", and adds three dots.
        ContactResultActivity result = result("Maximilian Alexander Smith");
        assertEquals(result.getString(R.string.na1) + " Maximilian Alexande...", text(result, R.id.teext));
    }

    @Test
    public void theNameIsKeptWhenTheScreenIsRestoredInANewProcess() throws Exception {
        ContactResultActivity result = result("Ann");
        // Statics start empty in a new process, so clearing the name copies that; the rebuilt
        // screen gets the first intent and an empty saved state, so the name has to come from the
        // intent.
        ContactList.one_name = null;
        result = Robolectric.buildActivity(ContactResultActivity.class, result.getIntent()).setup(new Bundle()).get();
        assertEquals(result.getString(R.string.na1) + " Ann", text(result, R.id.teext));
    }
}
