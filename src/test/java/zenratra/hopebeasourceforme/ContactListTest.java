/*
 * Checks the contact list against contacts served by PhoneContacts: which contacts become rows and
 * with which number, the empty-state message, and how tapping a row uses the stored "last" count.
 * Each test registers its contacts before walking there, because the list reads them while it
 * loads after the gate.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    /**
     * Passing null means there is nothing to reuse, so a fresh row is built each call and no
     * layout pass is needed to read it.
     */
    private static View row(ContactList list, int position) {
        ListView lv = list.findViewById(R.id.lv);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachNamedContactWithItsFirstNumber() throws Exception {
        // Ben has no number and the second Ann repeats a name; the two expected rows show both are
        // left out, and Ann keeps 111, her first number, not 112.
        PhoneContacts.register(new String[]{"Ann", "111", "112"}, new String[]{"Ben"},
                new String[]{"Cid", "333"}, new String[]{"Ann", "444"});
        ContactList list = Walk.contactList();
        ListView lv = list.findViewById(R.id.lv);
        // layout holds the empty-state message and stays hidden while there are rows.
        assertEquals(View.GONE, list.findViewById(R.id.layout).getVisibility());
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("Ann", text(row(list, 0), R.id.name));
        assertEquals("111", text(row(list, 0), R.id.num));
        assertEquals("Cid", text(row(list, 1), R.id.name));
        assertEquals("333", text(row(list, 1), R.id.num));
    }

    @Test
    public void withNoContactItSaysSo() throws Exception {
        // No contacts at all, so the contacts query yields an empty cursor.
        PhoneContacts.register();
        ContactList list = Walk.contactList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout).getVisibility());
        assertEquals("No contact found!", ((TextView) list.findViewById(R.id.txt)).getText().toString());
        // The progress bar goes away once the empty result is known.
        assertEquals(View.GONE, list.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aRowOpensItsResultUntilTheLimit() throws Exception {
        PhoneContacts.register(new String[]{"Ann", "111"}, new String[]{"Ben", "222"});
        ContactList list = Walk.contactList();
        // Tapping Ben's row opens the result screen and leaves his name in the static
        // ContactList.one_name.
        row(list, 1).findViewById(R.id.rl).performClick();
        assertEquals(ContactResultActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ben", ContactList.one_name);
        // After this one opened result, "last" equals Splash0.LAST; the next tap, on Ann, opens
        // nothing, shows na2 as a toast and leaves the count where it was.
        assertEquals(Splash0.LAST, Walk.save().getInt("last", 0));

        row(list, 0).findViewById(R.id.rl).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.na2), ShadowToast.getTextOfLatestToast());
        assertEquals(Splash0.LAST, Walk.save().getInt("last", 0));
    }
}
