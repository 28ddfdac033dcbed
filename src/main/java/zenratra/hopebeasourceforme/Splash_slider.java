package zenratra.hopebeasourceforme;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Onboarding pager with one page per entry of R.array.titles, a row of dot indicators, a banner,
 * and an interstitial tied to the shared counter. The button on the last page opens
 * A2, the gender pick.
 */
public class Splash_slider extends AppCompatActivity {
    private IronSourceBannerLayout banner;

    private ViewPager splash_viewpager;
    private SliderPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    private Button btn;
    /**
     * selectedDot is the index of the highlighted dot, so it can be reset to the normal colour when
     * another page is selected.
     */
    private int selectedDot = 0, currentIndex = 0;


    private SharedPreferences save;
    private SharedPreferences.Editor editor;
    private boolean ratePromptShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jj);

        initAdsAndBanner();
        save = getSharedPreferences("savefile", Context.MODE_PRIVATE);
        editor = save.edit();
        splash_viewpager = findViewById(R.id.splash_viewpager);
        // Set as in Splash0, which a process restarted on this screen has not run.
        Splash0.slideCount = getResources().getStringArray(R.array.titles).length;
        pagerAdapter = new SliderPagerAdapter(this);
        splash_viewpager.setAdapter(pagerAdapter);
        splash_viewpager.addOnPageChangeListener(pageChangeListener);
        dotsLayout = findViewById(R.id.layout);

        // One dot per slide, so the dot count matches the adapter's getCount. Child index i equals
        // the page index, and onPageSelected relies on this through getChildAt.
        for (int i = 0; i < Splash0.slideCount; i++) {
            TextView textView = new TextView(this);
            // The ids start at 0, but lookups here go by child position, not by id.
            textView.setId(i);
            if (i == 0) {
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app_clicked));
                selectedDot = 0;
            } else
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app));

            textView.setText("\u25cf");
            textView.setTextSize(20);
            dotsLayout.addView(textView);
        }

        btn = findViewById(R.id.btn);
        btn.setText("Next");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the button opens A2 without finishing this screen,
                // so back returns here.
                if (currentIndex == Splash0.slideCount - 1) {
                    Intent intent = new Intent(getApplicationContext(), A2.class);
                    startActivity(intent);
                } else {
                    // Moving the pager triggers onPageSelected, which updates the dots, the button
                    // label and the ad counter.
                    splash_viewpager.setCurrentItem(currentIndex + 1);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The banner holds this screen and its listener until it is destroyed.
        IronSource.destroyBanner(banner);
        super.onDestroy();
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            // Pager pages and dots both come from slideCount, so every selected position has a
            // matching child view.
            TextView textView = (TextView) dotsLayout.getChildAt(position);
            textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app_clicked));
            TextView textView2 = (TextView) dotsLayout.getChildAt(selectedDot);
            textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.app));
            selectedDot = position;

            // The label is "Finish" on the last page and "next" otherwise, while onCreate sets the
            // first text as "Next".
            if (position == Splash0.slideCount - 1)
                btn.setText("Finish");
            else btn.setText("next");

            // The rating prompt appears on the third page at most once per screen instance, and
            // never again once "rate" is stored as true.
            if (position == 2 && !(save.getBoolean("rate", false)) && !ratePromptShown) {
                showDialogRate();
                ratePromptShown = true;
            }

            // Every page change counts toward the shared "ad" counter, including swipes backward.
            ShowAds();
        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void ShowAds() {
        // The counter is read before it is incremented. With AD = 4 and a stored 0, the first
        // change shows an ad, counts 1 to 3 skip, and 4 shows again.
        if (save.getInt("ad", 0) % Splash0.AD == 0) {
            ShowAD();
        }
        editor.putInt("ad", save.getInt("ad", 0) + 1);
        editor.apply();
    }

    private void ShowAD() {
        // Shows whatever interstitial is loaded for the default placement. Loading is requested in
        // initAdsAndBanner and again after each close.
        IronSource.showInterstitial(Splash0.defaultInterstitial);
    }


    private void showDialogRate() {
        final Dialog dialog_rate = new Dialog(this);
        dialog_rate.setContentView(R.layout.dialog_starts);
        Button btn_rate = dialog_rate.findViewById(R.id.btn_rate);
        TextView rate_txt = dialog_rate.findViewById(R.id.rate_txt);
        rate_txt.setText("before continuing,rate us 5 stars,thanks!");
        // The dialog is not cancelable, so back and outside taps do not close it, and only the
        // rate button dismisses it.
        dialog_rate.setCancelable(false);
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_rate.dismiss();
                // The flag is stored before the store is opened, so it stays set even if the store
                // does not open.
                editor.putBoolean("rate", true);
                editor.apply();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        // A transparent window background lets the dialog layout show without the default frame.
        dialog_rate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_rate.show();
    }

    private void initAdsAndBanner() {
        IronSource.init(this, Splash0.appKey);

        // The banner and interstitial units are each initialised after the general init call.
        IronSource.init(this, Splash0.appKey, IronSource.AD_UNIT.BANNER);
        final FrameLayout bannerContainer = findViewById(R.id.bannerContainer);

        banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 puts the banner first among the container's children.
        bannerContainer.addView(banner, 0, layoutParams);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Called after a banner ad has been successfully loaded
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Called after a banner has attempted to load an ad but failed.
                Splash_slider.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {
                // Called after a banner has been clicked.
            }

            @Override
            public void onBannerAdScreenPresented() {
                // Called when a banner is about to present a full screen content.
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // Called after a full screen content has been dismissed
            }

            @Override
            public void onBannerAdLeftApplication() {
                // Called when a user would be taken out of the application context.
            }
        });
        IronSource.loadBanner(banner, Splash0.defaultBanner);

        IronSource.init(this, Splash0.appKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * This method is invoked when the ad is ready to be shown.
             * After this callback, you can (should) call the IronSource.showInterstitial() method
             */
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // Requests the next interstitial as soon as one closes, so a later ShowAD has
                // something to show.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            /**
             * This method is invoked when an interstitial ad was clicked.
             */
            @Override
            public void onInterstitialAdClicked() {

            }

        });
        IronSource.loadInterstitial();
    }


}
