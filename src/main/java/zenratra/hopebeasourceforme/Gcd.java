/*
 * Holds the user on a waiting screen, then gets contacts access before opening ContactList.
 * startWait shows a progress bar for four seconds, then reveals a button labelled from the current
 * READ_CONTACTS state. On API 23 and above without the permission, a tap opens Dialog_permission,
 * whose OK button calls requestContactsPermission with request code 100.
 * onRequestPermissionsResult then only relabels the button, so a further tap is needed. Once the
 * permission is held, or below API 23, a tap starts ContactList, finishes this screen and calls
 * ShowAds. ShowAds shares the "ad" counter with A2.
 */
package zenratra.hopebeasourceforme;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class Gcd extends AppCompatActivity {

    private Button button;
    private ProgressBar progressBar;
    private CountDownTimer timer;
    private SharedPreferences save;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_contact);

        initAds();

        save = getSharedPreferences("savefile", MODE_PRIVATE);
        editor = save.edit();

        button = findViewById(R.id.button);
        // Kept hidden until the timer finishes, so it cannot be tapped during the wait.
        button.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The non-short-circuit & evaluates hasContactsPermission on every API level. The
                // result only matters from M upward, where contacts access is granted at run time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M & !hasContactsPermission()){
                    Dialog_permission();
                } else {
                    startActivity(new Intent(getApplicationContext(), ContactList.class));
                    // Finishing removes this screen, so going back from ContactList does not
                    // return here. ShowAds still runs because finish() does not end the current
                    // method.
                    finish();
                    ShowAds();
                }
            }
        });

        startWait();
    }

    /**
     * True only when READ_CONTACTS is currently granted.
     */
    private Boolean hasContactsPermission(){
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (permission != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }


    /**
     * The dialog has only an OK button. Dismissing it any other way requests nothing, and the user
     * must tap the main button again.
     */
    private void Dialog_permission(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("In order to use app's features, you need to grand us permission to your contacts");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestContactsPermission();
            }
        });
        builder.show();
    }

    /**
     * Checks again before asking, in case access was granted meanwhile. The answer arrives later
     * in onRequestPermissionsResult under code 100; the returned false only means a request was
     * sent.
     */
    private Boolean requestContactsPermission(){
        int permission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS);
        if (permission != PackageManager.PERMISSION_GRANTED){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // requestPermissions is the Activity method added in API 23, hence the version
                // guard.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},100);
            }
            return false;
        }
        return true;
    }

    // Reveals the button after a fixed delay
    private void startWait(){
        // Interval equals total, so only onFinish matters; it fires once after 4000 ms.
        timer = new CountDownTimer(4000, 4000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The label follows the permission state at that moment, matching what the next
                // tap will do.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M & !hasContactsPermission()){
                    button.setText("grand us permission");
                } else {
                    button.setText("finish");
                }
                button.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 100 must match the code passed in requestContactsPermission. Only the label changes
        // here; the next tap checks the permission again before moving on.
        if (requestCode == 100){
            // A cancelled request delivers empty arrays and counts as a refusal.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "You can't use the app without permission", Toast.LENGTH_SHORT).show();
                button.setText("grand us permission");
            } else {
                button.setText("finish");
            }
        }
    }


    // Shows an interstitial on every Splash0.AD-th call
    private void ShowAds() {
        // Uses the same "ad" key as A2, so calls from either screen advance one count. With
        // Splash0.AD at 4, a call here at count 3 moves it to 4, and the next call on either
        // screen shows an ad.
        if (save.getInt("ad", 0) % Splash0.AD == 0) {
            ShowAD();
        }
        editor.putInt("ad", save.getInt("ad", 0) + 1);
        editor.apply();
    }

    private void ShowAD() {
        IronSource.showInterstitial(Splash0.defaultInterstitial);
    }

    /**
     * Sets up ads exactly as A2 does. It runs before this screen's preferences are read, so an
     * interstitial load is already under way when ShowAds first runs.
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
                // Starts loading the next interstitial as soon as one closes, so a later call to
                // ShowAD can show it.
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
