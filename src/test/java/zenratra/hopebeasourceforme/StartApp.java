/*
 * Finds the launcher activity through the package manager's launch intent instead of naming a
 * class, builds it with that intent and moves the main looper on 4 seconds. It then prints the
 * screen's class, R.id.button's text and visibility, and the latest toast. It asserts nothing, so
 * it passes whatever the screen shows, and it fails only when the launcher has no R.id.button or
 * none is declared.
 */
package zenratra.hopebeasourceforme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone would (Robolectric stands in for the phone): launches the manifest's
 * launcher activity, lets the splash's 4-second wait pass and prints what the screen shows. Not a
 * test: run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The same clock advance as Walk.wait(4000).
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        Button button = activity.findViewById(R.id.button);
        System.out.println("screen: " + launcher.getSimpleName());
        System.out.println("button: \"" + button.getText() + "\" "
                + (button.getVisibility() == View.VISIBLE ? "showing" : "hidden"));
        // Null when no toast has been shown during this test.
        Toast toast = ShadowToast.getLatestToast();
        System.out.println("toast: " + (toast == null ? "none" : "\"" + ShadowToast.getTextOfLatestToast() + "\""));
    }
}
