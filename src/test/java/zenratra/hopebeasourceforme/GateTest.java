/*
 * Checks the READ_CONTACTS gate (Gcd): its button stays hidden for 4 seconds and then asks for the
 * permission until it is granted, after which it reads finish and opens the contact list. A
 * refusal, whether empty arrays or an explicit denial, gives a toast and leaves the button asking.
 * To grant, the test sets the permission on the application shadow before it delivers the granted
 * result, so a check of the real permission state also passes.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GateTest {
    /**
     * The permission array that the request is compared with and that the result calls pass back.
     */
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    @Test
    public void thePermissionIsAskedForUntilGranted() throws Exception {
        Gcd gate = Walk.gate();
        Button button = gate.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        Walk.wait(4000);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("grand us permission", button.getText().toString());

        // The tap only shows a dialog, and its positive button makes the request.
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // wait(0) runs the main-looper tasks that are already due without moving the clock, so the
        // request made from the dialog click gets recorded.
        Walk.wait(0);
        PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(CONTACTS, request.requestedPermissions);

        // Empty arrays, which Android delivers when a request is cancelled, count as a refusal
        // too.
        gate.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals("You can't use the app without permission", ShadowToast.getTextOfLatestToast());
        // Reset, so that the next toast is shown to be new and not the first one still latest.
        ShadowToast.reset();
        gate.onRequestPermissionsResult(100, CONTACTS, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You can't use the app without permission", ShadowToast.getTextOfLatestToast());
        assertEquals("grand us permission", button.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        gate.onRequestPermissionsResult(100, CONTACTS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("finish", button.getText().toString());
    }

    @Test
    public void withThePermissionItOpensTheContactList() throws Exception {
        // Granted before the gate exists, so after the wait the button reads finish without any
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Gcd gate = Walk.gate();
        Walk.wait(4000);
        Button button = gate.findViewById(R.id.button);
        assertEquals("finish", button.getText().toString());

        // The finish tap adds one to the ad counter, starts ContactList and finishes the gate, so
        // back does not return to it.
        int ad = Walk.save().getInt("ad", 0);
        button.performClick();
        assertEquals(ContactList.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
        assertEquals(ad + 1, Walk.save().getInt("ad", 0));
    }
}
