/*
 * Checks the splash screen. For 4 seconds it shows only a progress bar; then a start button
 * records the slide count, adds one to the ad counter without an interstitial, opens the slider
 * and finishes. Without a network it shows a toast, and its try again does nothing. With
 * Splash0.poppy set it shows a refusal toast and keeps the button hidden.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * poppy is static, so it is cleared after every test, or its value would carry into the next
     * one.
     */
    @After
    public void notJanuary() {
        Splash0.poppy = false;
    }

    @Test
    public void startOpensTheSliderAndCountsAnAd() {
        Splash0 splash = Robolectric.buildActivity(Splash0.class).setup().get();
        Button button = splash.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());

        // Nothing changes until the 4-second delay has passed on the main looper's clock.
        Walk.wait(4000);
        assertEquals("start", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(splash.getResources().getStringArray(R.array.titles).length, Splash0.slideCount);

        button.performClick();
        assertEquals(Splash_slider.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Walk.save().getInt("ad", 0));
        // Start takes the counter to 1, but at that count no interstitial is asked for.
        assertEquals(0, Walk.adsShown());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutANetworkItOffersToTryAgain() {
        Splash0 splash = Robolectric.buildActivity(Splash0.class).setup().get();
        // The network is cut after the screen is built but before the delay ends, and the result
        // shows that the check is made when the delay ends.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Walk.wait(4000);
        Button button = splash.findViewById(R.id.button);
        assertEquals("try again", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("you are not connected!", ShadowToast.getTextOfLatestToast());

        button.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Try again neither opens a screen nor changes the counter.
        assertEquals(0, Walk.save().getInt("ad", 0));
    }

    @Test
    public void inJanuaryItRefuses() {
        Splash0.poppy = true;
        // Walk.splash already waits the 4 seconds, so what is read is the state after the delay.
        Splash0 splash = Walk.splash();
        Button button = splash.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals("try again", button.getText().toString());
        assertEquals("try in few minutes,thanks!", ShadowToast.getTextOfLatestToast());
    }
}
