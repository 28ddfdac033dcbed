/*
 * Lets the user pick one of two images before moving on. Each image's click handler shows its own
 * background highlight, hides the other one and sets chosen. To2 refuses to continue until chosen
 * is true, then starts GenderSelectActivity and calls ShowAds. ShowAds uses a counter kept in the
 * "savefile" preferences to decide when to show an IronSource interstitial, which initAds sets up
 * during onCreate. Which image was picked is not stored; only the flag is.
 */
package zenratra.hopebeasourceforme;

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

public class A2 extends AppCompatActivity {

    private SharedPreferences save;
    private SharedPreferences.Editor editor;
    private ImageView male, female, bg_male, bg_female;
    /**
     * Starts false so that To2 blocks until an image is tapped. It lives only in this instance and
     * is not saved, so a recreated activity starts unchosen again.
     */
    private Boolean chosen = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxx);

        // Runs on every creation of this screen, so the interstitial listener and first load are
        // set up before any tap can reach ShowAds.
        initAds();

        save = getSharedPreferences("savefile", MODE_PRIVATE);
        editor = save.edit();

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        bg_male = findViewById(R.id.bg_male);
        bg_female = findViewById(R.id.bg_female);

        // Both highlights start hidden, so no option looks selected until a tap.
        bg_male.setVisibility(View.INVISIBLE);
        bg_female.setVisibility(View.INVISIBLE);


        // Showing one highlight while hiding the other keeps at most one visible. Tapping the same
        // image twice changes nothing further.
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


    /**
     * Without a choice, only a toast appears and the screen stays. With one, this activity is not
     * finished, so going back returns here with the highlight unchanged.
     */
    public void To2(View view) {
        if (!chosen){
            Toast.makeText(getApplicationContext(),"please chose your sex!", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), GenderSelectActivity.class);
            startActivity(intent);
            ShowAds();
        }
    }

    // Shows an interstitial on every Splash0.AD-th call
    private void ShowAds() {
        // The "ad" count lives in "savefile", is shared with Gcd and survives restarts. Starting
        // at 0 means the first call shows an ad. With Splash0.AD at 4, counts 0, 4 and 8 show one.
        // Splash0.AD must not be 0.
        if (save.getInt("ad", 0) % Splash0.AD == 0) {
            ShowAD();
        }
        // The count is read again and raised by one whether or not an ad was shown. This keeps the
        // cycle running across calls.
        editor.putInt("ad", save.getInt("ad", 0) + 1);
        editor.apply();
    }

    private void ShowAD() {
        IronSource.showInterstitial(Splash0.defaultInterstitial);
    }

    /**
     * Registers a listener whose only action is to start loading the next interstitial after one
     * closes. It then starts the first load, so a later ShowAD call has an ad to use.
     */
    private void initAds() {

        IronSource.init(this, Splash0.appKey);
        IronSource.init(this,Splash0.appKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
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
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }


}
