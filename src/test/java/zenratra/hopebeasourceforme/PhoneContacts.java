/*
 * Serves contacts through a content provider: register installs one under ContactsContract's
 * authority with the given list, and query answers in two shapes. The contacts URI gives one row
 * per contact with its id, name and whether it has numbers. Any other URI is treated as a phone
 * lookup whose first selection argument is the contact id. Each registration replaces the list
 * before it, and contacts is null until register runs.
 */
package zenratra.hopebeasourceforme;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * The phone's contacts, which Robolectric lacks: each contact is its name followed by its numbers,
 * and its id is its position.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * The index is the contact id; element 0 is the name and the rest are its numbers in order.
     */
    private List<String[]> contacts;

    static void register(String[]... contacts) {
        // setupContentProvider creates the instance, registers it for the authority and returns
        // it, so the list is set on the very object the resolver calls.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY).contacts =
                Arrays.asList(contacts);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.equals(Contacts.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(
                    new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            for (int id = 0; id < contacts.size(); id++) {
                // HAS_PHONE_NUMBER is 1 when anything follows the name, so {"Ben"} gives 0.
                cursor.addRow(new Object[]{id, contacts.get(id)[0], contacts.get(id).length > 1 ? 1 : 0});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
        // args[0] must be a decimal contact id as served in _ID; an id outside the list throws
        // IndexOutOfBoundsException.
        String[] contact = contacts.get(Integer.parseInt(args[0]));
        // One row per number from index 1 on, so {"Ann","111","112"} yields 111 and then 112.
        for (int i = 1; i < contact.length; i++) cursor.addRow(new Object[]{args[0], contact[i]});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
