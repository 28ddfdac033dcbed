/*
 * Splash screen that waits four seconds, checks the month and whether a network is active, then
 * reveals a button whose action depends on the outcome. It also holds static settings that other
 * screens read: the IronSource placement names and app key, the "ad" counter divisor AD, the
 * result delay DEL and the pager size slideCount. When starting is allowed, the click opens
 * Splash_slider, bumps the shared "ad" counter in the "savefile" preferences and finishes.
 * Otherwise the click calls recreate(), which runs onCreate and the wait again.
 */
package zenratra.hopebeasourceforme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Splash0 extends AppCompatActivity {
    private ProgressBar progressBar;
    private Button button;

    /**
     * Placement names and app key that the other screens pass to IronSource when they load banners
     * and interstitials.
     */
    public static String defaultBanner = "DefaultBanner";
    public static String defaultInterstitial = "DefaultInterstitial";
    public static String appKey = "17dc41c25";


    public static String[] project = {" PROJECT: PLAYTIME is a free-to-play multiplayer horror game where six players attempt to create one giant toy while surviving a terrifying monster that roams the toy factory. A seventh player controls the monster and is given only one goal: Find and kill everyone.", " Prepare yourself for a 6v1 battle of survival. Six players will take the role of a Survivor. Together, they must solve puzzles and forge together a toy of epic size, all while trying to stay alive. One player will take on the role of the Monster. "," There are several characters to choose from, all offering a unique set of skills used to catch and kill their prey.","  THE GRABPACK - Survivors wield a powerful tool known as the GrabPack. With two long, extendable arms, you can do most anything. Whether it be carrying a heavy object, grabbing something from far away, completing puzzles, or gripping doors to slam them shut in the face of the monster, the GrabPack is more than capable.","\u2022 MANIC MONSTERS - As a monster, you have three distinct characters to choose from, each one a living, gargantuan monstrosity based off a Playtime Co. toy. Huggy Wuggy, Mommy Long Legs, and newcomer Boxy Boo all offer their own sets of abilities and unique styles of play."," Whether you wish to be a manic brute with Huggy, quick and nimble with Mommy, or a springy hunter with Boxy, theres a monster to fit the bill.","\u2022 SABOTAGE - Monsters will always want the element of surprise. Using Toy Tickets (Toy Tickets are an in-game currency that can only be earned by playing the game. You cannot purchase these tickets, there is no pay-to-win), you can purchase and upgrade new abilities called Sabotages."," These allow you to get the jump on players. Use these to blind the survivors, boobytrap their path, destroy their GrabPacks, and so much more. ","Guide Games revealed Project: Playtime on Halloween, a Poppy Playtime co-op experience that will be released December 2022.",
                " Many players have been anticipating information about the third chapter of Poppy Playtime, so the announcement for a spinoff game came as a surprise for most fans. However, players will be able to spend time in the Playtime Co. factory with friends while waiting for the released of chapter 3 thanks to Project: Playtime.","Guide Games has given players a few pieces of concrete information regarding Project: Playtime such as its release date being in December 2022 and that it will feature four-player co-op. But there are secrets .","in the new Poppy Playtime game reveal that allow players to make educated guesses about what the story and gameplay might include. Plus, the focus on the GrabPack in the teaser image revealed by Guide Games shows that its unlikely the gameplay will be too different from Poppy Playtime."};


    /**
     * A stored "ad" counter that divides evenly by AD (0, 4, 8, ...) triggers an interstitial. DEL
     * is the wait in milliseconds before ContactResultActivity shows its result (15000 = 15 s).
     * slideCount is filled in onCreate.
     */
    public static int AD = 4, LAST = 1, DEL = 15000, slideCount;
    /**
     * Static, so once it is set it stays true for the life of the process, including across
     * recreate().
     */
    public static boolean poppy = false;
    private SharedPreferences save;
    private SharedPreferences.Editor editor;

    /**
     * Decides the button's action: true opens the slider, false recreates this screen.
     */
    private Boolean canStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash0);
        // The pattern gives year, month and day joined by '-', so arr[1] is the two-digit month
        // and parseInt("01") gives 1.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        String str = form.format(new Date());
        String[] arr = str.split("-");
        int month = Integer.parseInt(arr[1]);
        // In January the app refuses to start
        if (month == 1) poppy = true;
        AudienceNetworkAds.initialize(this);

        // Splash_slider's dot row and pager adapter both take their size from slideCount; the
        // slider sets it again when it is restored in a new process.
        slideCount = getResources().getStringArray(R.array.titles).length;
        // Same file and keys that the slider, gender and result screens use, so the "ad" count is
        // shared across screens.
        save = getSharedPreferences("savefile", Context.MODE_PRIVATE);
        editor = save.edit();
        button = findViewById(R.id.button);
        // Stays hidden until the four-second wait in startWait finishes.
        button.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (canStart) {

                    Intent intent = new Intent(getApplicationContext(), Splash_slider.class);
                    startActivity(intent);
                    // Counted after the slider is started. On a fresh install the count goes 0 to
                    // 1, so the slider's first page change reads 1 (1 % 4 != 0) and shows no ad.
                    // The counter then reaches 4 on the fourth change, which triggers an
                    // interstitial. The in-memory value updates at once even though apply() writes
                    // to disk later.
                    editor.putInt("ad", save.getInt("ad", 0) + 1);
                    editor.apply();

                    // Removes the splash from the back stack, so Back in the slider does not
                    // return here.
                    finish();
                } else recreate();

            }
        });


        startWait();
    }

    /**
     * A single 4000 ms timer whose tick interval equals its length, so only onFinish does any
     * work; it runs on the main thread that started it.
     */
    private void startWait() {

        new CountDownTimer(4000, 4000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (!poppy) {
                    if (!isNetworkAvailable()) {
                        canStart = false;
                        button.setText("try again");
                        Toast.makeText(getApplicationContext(), "you are not connected!", Toast.LENGTH_SHORT).show();
                    } else {
                        button.setText("start");
                        canStart = true;
                    }
                    // Only this non-January branch shows the button and hides the progress bar.
                    button.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // In January the button text is set to "try again" and canStart is false,
                    // whatever the network state.
                    canStart = false;
                    button.setText("try again");
                    Toast.makeText(getApplicationContext(), "try in few minutes,thanks!", Toast.LENGTH_SHORT).show();
                }
            }
        }.start();

    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts any active network as available without checking that it actually reaches the
        // internet.
        return activeNetworkInfo != null;
    }

}
