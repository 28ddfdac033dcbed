package zenratra.hopebeasourceforme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Result screen that shows a spinner for Splash0.DEL milliseconds and then always reports that no
 * information is available.
 */
public class ContactResultActivity extends AppCompatActivity {


    private ProgressBar progressBar;
    private Button btn;
    private CountDownTimer timer;

    private SharedPreferences save;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.result);

        initInterstitialAds();

        save = getSharedPreferences("savefile", Context.MODE_PRIVATE);
        editor = save.edit();
        showAdWithDelay();

        progressBar = findViewById(R.id.progressBar);
        btn = findViewById(R.id.btn);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button only appears after the timer finishes, and it leaves the screen.
                onBackPressed();
            }
        });
    }


    @Override
    protected void onStart() {
        // This runs on every return to the screen, so the spinner and the wait restart each time.
        super.onStart();

        progressBar.setVisibility(View.VISIBLE);
        btn.setVisibility(View.INVISIBLE);

        // The name comes in the intent, which is kept when the process is restarted.
        String one_name = getIntent().getStringExtra("one_name");
        // Names over 20 characters become their first 19 plus "...", so a 25-character name
        // becomes 22 characters.
        if (one_name.length() > 20) {
            one_name = one_name.substring(0, 19) + "...";
        }

        TextView na = findViewById(R.id.teext);
        na.setText(getString(R.string.na1) + " " + one_name);


        // The interval equals the total time, so only onFinish runs, 15 seconds after onStart when
        // DEL = 15000.
        timer = new CountDownTimer(Splash0.DEL, Splash0.DEL) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                progressBar.setVisibility(View.INVISIBLE);

                btn.setVisibility(View.VISIBLE);


                Toast.makeText(getApplicationContext(),"No information available for contacts!", Toast.LENGTH_SHORT).show();

                // Overwrites the name line shown in onStart with the fixed message.
                TextView na = ContactResultActivity.this.findViewById(R.id.teext);
                na.setText("No information available for contacts!");

                TextView na2 = ContactResultActivity.this.findViewById(R.id.ttext2);
                na2.setText("Please try again later.");
            }

        }.start();
    }

    @Override
    protected void onStop() {
        // onStart starts the wait again, so the stopped screen's timer is not left running.
        timer.cancel();
        super.onStop();
    }


    /**
     * Shows an interstitial ten seconds after the call and stores "nat" as true in the shared
     * preferences.
     */
    private void showAdWithDelay() {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        IronSource.showInterstitial(Splash0.defaultInterstitial);
                        editor.putBoolean("nat",true);
                        editor.apply();
                    }
                }, 10000L);
            }

    private void initInterstitialAds() {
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
                // Requests the next interstitial after each close.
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
        IronSource.loadInterstitial();
    }


}
