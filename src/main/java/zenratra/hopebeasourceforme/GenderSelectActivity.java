package zenratra.hopebeasourceforme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Choice screen with two images. To2 continues only after either image was tapped, and it uses the
 * shared ad counter.
 */
public class GenderSelectActivity extends AppCompatActivity {
    /**
     * Both images set this to true, so it only records that some choice was made.
     */
    private Boolean chosen = false;
    private ImageView female,male,bg_female,bg_male;


    private SharedPreferences save;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxs);

        initInterstitialAds();

        save = getSharedPreferences("savefile", Context.MODE_PRIVATE);
        editor = save.edit();
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        bg_male = findViewById(R.id.bg_male);
        bg_female = findViewById(R.id.bg_female);
        // Neither highlight shows until the user taps an image.
        bg_male.setVisibility(View.INVISIBLE);
        bg_female.setVisibility(View.INVISIBLE);

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg_male.setVisibility(View.VISIBLE);
                bg_female.setVisibility(View.INVISIBLE);

                chosen = true;
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg_male.setVisibility(View.INVISIBLE);
                bg_female.setVisibility(View.VISIBLE);

                chosen = true;
            }
        });
    }


    // Click handler referenced from the layout
    public void To2(View view) {
        // Until a choice exists, only a toast appears. After moving on, this screen stays in the
        // back stack because finish is never called.
        if (!chosen)
            Toast.makeText(getApplicationContext(), "please chose your System!", Toast.LENGTH_LONG).show();
        else {
            // The next screen is started first, and then the ad counter is checked.
            startActivity(new Intent(getApplicationContext(), Gcd.class));

            ShowAds();
        }
    }

    private void ShowAds() {
        // Uses the same counter as the slider, so with AD = 4 the values 0, 4, 8, ... show an ad
        // before the increment.
        if (save.getInt("ad", 0) % Splash0.AD == 0) {
            ShowAD();
        }
        editor.putInt("ad", save.getInt("ad", 0) + 1);
        editor.apply();
    }

    private void ShowAD() {
        IronSource.showInterstitial(Splash0.defaultInterstitial);

    }

    private void initInterstitialAds() {
        // Each screen registers its own interstitial listener, which replaces the one set by the
        // previous screen.
        IronSource.init(this, Splash0.appKey);
        IronSource.init(this, Splash0.appKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {
            }

            /**
             * Invoked when the interstitial ad failed to load.
             *
             * @param ironSourceError - An object which represents the reason of the failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            /**
             * Invoked when the Interstitial is Opened.
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /**
             * Invoked when the Interstitial is Closed.
             */
            @Override
            public void onInterstitialAdClosed() {
                IronSource.loadInterstitial();
            }

            /**
             * Invoked when the interstitial ad was shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            /**
             * Invoked when the ad failed to show.
             *
             * @param ironSourceError - An object which represents the reason of the failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            /**
             * Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {

            }
        });
        // First load request; later ones come from onInterstitialAdClosed.
        IronSource.loadInterstitial();
    }
}
