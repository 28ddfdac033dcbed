/*
 * Checks the intro slider: one page per R.array.titles entry, one dot per page with the current
 * one in app_clicked, and a button that reads Next, then next, then Finish and whose last tap
 * opens the gender pick. It also checks that a banner that failed to load leaves its container
 * empty. Other tests cover the rate dialog, shown on the third page at most once per screen and
 * never once "rate" is saved, and the store link with its web fallback. A last test checks that
 * the pages are rebuilt when Splash0.slideCount has been lost.
 */
package zenratra.hopebeasourceforme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {
    /** The dots' colours: the current page's in app_clicked, the others' in app. */
    private static void assertDots(Splash_slider slider, int current) {
        LinearLayout dots = slider.findViewById(R.id.layout);
        // One dot per slide, counted from Splash0.slideCount, which the splash sets to the number
        // of titles.
        assertEquals(Splash0.slideCount, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Colours are compared as resolved ints, so the check holds whatever values the colour
            // resources have.
            int colour = i == current ? R.color.app_clicked : R.color.app;
            assertEquals(ContextCompat.getColor(slider, colour), ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }

    /**
     * Moves the pager directly, as a swipe would, rather than through the button.
     */
    private static void page(Splash_slider slider, int page) {
        ((ViewPager) slider.findViewById(R.id.splash_viewpager)).setCurrentItem(page);
    }

    @Test
    public void pagesDotsAndFinishOpenTheGenderPick() throws Exception {
        Splash_slider slider = Walk.slider();
        String[] titles = slider.getResources().getStringArray(R.array.titles);
        ViewPager pager = slider.findViewById(R.id.splash_viewpager);
        Button btn = slider.findViewById(R.id.btn);
        assertEquals(titles.length, pager.getAdapter().getCount());
        assertEquals(titles[0], ((TextView) pager.getChildAt(0).findViewById(R.id.txt1)).getText().toString());
        // Only the first label has a capital letter; the pages after it read "next" and the last
        // one reads "Finish", so with 4 titles pages 1 and 2 read next and page 3 reads Finish.
        assertEquals("Next", btn.getText().toString());
        assertDots(slider, 0);

        for (int page = 1; page < titles.length; page++) {
            btn.performClick();
            assertEquals(page, pager.getCurrentItem());
            assertDots(slider, page);
            assertEquals(page == titles.length - 1 ? "Finish" : "next", btn.getText().toString());
        }
        // With the last page showing, one more tap opens the gender pick (A2).
        btn.performClick();
        assertEquals(A2.class.getName(), shadowOf(slider).getNextStartedActivity().getComponent().getClassName());

        // The banner that could not be loaded is taken out of its container.
        assertTrue(ShadowLog.getLogsForTag("IronSource").stream()
                .anyMatch(log -> log.msg.equals("loadBanner " + Splash0.defaultBanner)));
        assertEquals(0, ((FrameLayout) slider.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void theRatePromptOnTheThirdPageOpensTheStore() throws Exception {
        Splash_slider slider = Walk.slider();
        page(slider, 1);
        // Page 1 brings no dialog, because the prompt belongs to index 2, the third page.
        assertNull(ShadowDialog.getLatestDialog());
        page(slider, 2);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Not cancelable, so the back key and outside taps don't dismiss it.
        assertFalse(shadowOf(rate).isCancelable());

        rate.findViewById(R.id.btn_rate).performClick();
        assertFalse(rate.isShowing());
        // The tap saves "rate" as true, and a saved flag keeps any later slider from prompting.
        assertTrue(Walk.save().getBoolean("rate", false));
        Intent store = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market: link names the app's own package.
        assertEquals("market://details?id=zenratra.hopebeasourceforme", store.getDataString());
    }

    @Test
    public void theRatePromptIsOnceOnAScreenAndNeverOnceRated() throws Exception {
        Splash_slider slider = Walk.slider();
        page(slider, 2);
        Dialog rate = ShadowDialog.getLatestDialog();
        page(slider, 1);
        page(slider, 2);
        // The same dialog object after leaving and coming back means no second prompt on this
        // screen.
        assertEquals(rate, ShadowDialog.getLatestDialog());

        Walk.save().edit().putBoolean("rate", true).apply();
        // Reset, so a dialog from the first screen can't pass for a new one.
        ShadowDialog.reset();
        page(Walk.slider(), 2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAStoreAppTheRatingOpensTheWebStore() throws Exception {
        Splash_slider slider = Walk.slider();
        String web = "https://play.google.com/store/apps/details?id=zenratra.hopebeasourceforme";
        // With checkActivities on, startActivity throws for an intent that nothing resolves; only
        // the web link gets a resolver, so the market intent fails and the web one is started
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(slider.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        page(slider, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals(web, shadowOf(slider).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSlidesAreBackWhenTheScreenIsRestoredInANewProcess() {
        // The static count is zeroed as in a new process, and the slider is built directly without
        // the splash, so it must count the slides from the titles itself.
        Splash0.slideCount = 0;
        Splash_slider slider = Robolectric.buildActivity(Splash_slider.class).setup().get();
        ViewPager pager = slider.findViewById(R.id.splash_viewpager);
        assertEquals(slider.getResources().getStringArray(R.array.titles).length, pager.getAdapter().getCount());
        assertDots(slider, 0);
    }
}
