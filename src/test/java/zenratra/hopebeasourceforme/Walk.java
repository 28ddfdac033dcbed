/*
 * Gives the tests steps through the app in which each screen method builds on the one before:
 * splash, slider, gender pick, system pick, gate and contact list. Each step taps what a user
 * would and opens the started screen with next. Time passes only through wait, which moves
 * Robolectric's main-looper clock on. State is read back from the "savefile" preferences and
 * interstitial shows from the IronSource log. The walk's own taps raise the "ad" counter, so
 * callers compare counts before and after a tap.
 */
package zenratra.hopebeasourceforme;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Walks the app from its launcher as a user does, each screen opened from the one before. */
final class Walk {
    private Walk() {
    }

    /**
     * idleMainLooper moves the paused looper's clock on by millis and runs every task that falls
     * due by then.
     */
    static void wait(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static SharedPreferences save() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("savefile", Context.MODE_PRIVATE);
    }

    /** How often the screens have asked for the default interstitial so far. */
    static long adsShown() {
        // Counts log entries over the whole test, so callers compare the count before and after a
        // tap.
        return ShadowLog.getLogsForTag("IronSource").stream()
                .filter(log -> log.msg.equals("showInterstitial " + Splash0.defaultInterstitial)).count();
    }

    /** The screen that {@code from} has started last, created as the phone would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Removes the intent it returns from the shadow's record, so a second call for the same
        // start gets null and then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the started intent hands its extras to the new screen, as the launch
        // would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Splash0 splash() {
        Splash0 splash = Robolectric.buildActivity(Splash0.class).setup().get();
        // The splash shows its button only after this delay.
        wait(4000);
        return splash;
    }

    static Splash_slider slider() throws Exception {
        Splash0 splash = splash();
        splash.findViewById(R.id.button).performClick();
        return next(splash);
    }

    /** Through the slider's pages to "Finish". */
    static A2 genderPick() throws Exception {
        Splash_slider slider = slider();
        // slideCount taps: the first slideCount minus one turn the pages and the last one, on
        // Finish, starts the gender pick.
        for (int page = 0; page < Splash0.slideCount; page++) slider.findViewById(R.id.btn).performClick();
        return next(slider);
    }

    static GenderSelectActivity systemPick() throws Exception {
        A2 pick = genderPick();
        pick.findViewById(R.id.male).performClick();
        pick.findViewById(R.id.bnt_next).performClick();
        return next(pick);
    }

    static Gcd gate() throws Exception {
        GenderSelectActivity pick = systemPick();
        // Any pick makes next go on; this one is female, while the gender pick above uses male.
        pick.findViewById(R.id.female).performClick();
        pick.findViewById(R.id.bnt_next).performClick();
        return next(pick);
    }

    /** With READ_CONTACTS granted, through the gate to the loaded list. */
    static ContactList contactList() throws Exception {
        // Granted before the gate is built, so its button reads finish after the wait.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Gcd gate = gate();
        wait(4000);
        gate.findViewById(R.id.button).performClick();
        ContactList list = next(gate);
        // Another half second on the main looper lets the list's loading finish before the tests
        // read it.
        wait(500);
        return list;
    }
}
