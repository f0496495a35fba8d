/*
 * Runs the love-test result screen: it fades in the two names, fills a wave progress view up to a
 * percentage, then fades in a message and the share and try-again buttons. Init reads the couple
 * from the launching intent and looks them up in three parallel '&'-joined lists kept in default
 * shared preferences, so the same names and birthdays always get back their first stored
 * percentage. Each animation's end listener starts the next step, and the Handler counts the wave
 * upward between the progress and message fades. A "count" value in the "maincounter" preferences
 * is shared by the try-again click and back handling to decide when an interstitial ad is shown.
 * Banner and interstitial ads are set up in onCreate.
 */
package com.norbefen.truelovingtestfindtruelove.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.fanrunqi.waveprogress.WaveProgressView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norbefen.truelovingtestfindtruelove.CustomView.ProgressDialog;
import com.norbefen.truelovingtestfindtruelove.R;

import java.util.Arrays;
import java.util.Random;

@SuppressLint("ResourceType")
public class LoveCalculateActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView imgShare, imgTryAgain;
    public TextView txtNames, txtMessage;
    public RelativeLayout BannerHolder;

    public WaveProgressView waveProgressbar;
    /**
     * personsNames holds two names joined by '#'; both strings also serve as lookup keys into the
     * stored preference lists.
     */
    public String personsNames, personsBirths;
    public ProgressDialog progressDialog;
    /**
     * percentage is the final wave value, from 41 to 100; messageNumber is a 1-based index into
     * the message array for that percentage's group.
     */
    public int percentage, messageNumber;
    public RelativeLayout relativeMessageHolder, relativeProgressHolder, relativeBackground;
    public LinearLayout linearButtonsHolder;
    /**
     * Stays false until the button fade ends; onBackPressed ignores back presses until then.
     */
    public boolean animationsEnd = false;
    public String namesPref, birthdaysPref, percentagesPref;
    /**
     * Index i of all three arrays describes one earlier couple, because Init always appends to all
     * three strings together.
     */
    public String[] namesArray, birthDaysArray, calculatedPercentages;
    /**
     * Set by Compare to the index of the matching stored couple, then used to read
     * calculatedPercentages.
     */
    public int position = 0;

    /**
     * Drives the count-up: each message of type 1 raises progress by one and, while below
     * percentage, re-sends itself 50 ms later.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // progress is raised before the check, so the first message shows 1%; for percentage
            // 41 the values 1 to 40 are drawn, about 2 s of steps, then 41 ends the loop.
            progress++;

            switch (msg.what) {
                case 1:
                    if (progress < percentage) {
                        Log.e("TAG", "PROGRESS");
                        waveProgressbar.setCurrent(progress, progress + "%");

                        sendEmptyMessageDelayed(1, 50);
                    } else {
                        Log.e("TAG", "END");
                        // The final value is set exactly, then the message fade starts, so the
                        // chain continues only once the count is done.
                        waveProgressbar.setCurrent(percentage, percentage + "%");

                        AnimateMessage();
                    }
                    break;
            }

        }
    };

    public int progress = 0;

    //ads
    public LinearLayout adContainerView;


    /**
     * The layout must already be inflated, because the container is looked up with findViewById.
     */
    public void SetUpBannerAds() {
        adContainerView = findViewById(R.id.adsmultyViews);

        adViewone = new AdView(getApplicationContext());
        adViewone.setAdUnitId(getResources().getString(R.string.AdMob_Banner));
        adContainerView.addView(adViewone);
        BannerLoad();

        adViewone.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });
    }

    /**
     * The ad size is set on the view before loadAd is called.
     */
    public final void BannerLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        adViewone.setAdSize(adSize);
        adViewone.loadAd(adRequest);
    }

    public final AdSize BannerGetSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts screen width from pixels to density-independent units; for example 1080 px at
        // density 3 gives 360.
        int adWidth = (int) (widthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
    public AdView adViewone;

    //==============================================interstetial
    public InterstitialAd mMobInterstitialAds;

    /**
     * The request configuration with the listed test device id is applied globally before the load
     * starts. mMobInterstitialAds stays null until onAdLoaded runs, and a failed load leaves it
     * null.
     */
    public void InterstitialLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("1ABB333B1D367A754D4BB17B8CBC845F"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        InterstitialAd.load(getApplicationContext(), getResources().getString(R.string.AdMob_Interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mMobInterstitialAds = interstitialAd;
                mMobInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadingError) {
            }
        });
    }

    /**
     * Does nothing while no interstitial has loaded yet.
     */
    public final void ShowInterstitialAds() {
        if (mMobInterstitialAds != null) {
            mMobInterstitialAds.show(this);


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_calculate_love);
        // Both ad loads start before Init, and neither one blocks the screen from being built.
        SetUpBannerAds();
        InterstitialLoad();

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Init must run before AnimateNames, because the animation chain uses the views and the
        // percentage that Init sets.
        Init();
        AnimateNames();
    }


    /**
     * Finds and hides the animated views, reads the couple from the intent, and sets percentage
     * and the message text. A known couple reuses its stored percentage. A new couple gets a
     * random percentage, which is appended to all three preference lists.
     */
    public final void Init() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        BannerHolder = findViewById(R.id.BannerHolder);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));

        relativeBackground = findViewById(R.id.relativeBackground);
        relativeMessageHolder = findViewById(R.id.relativeMessageHolder);
        relativeMessageHolder.setAlpha(0.0f);

        relativeProgressHolder = findViewById(R.id.relativeProgressHolder);
        relativeProgressHolder.setAlpha(0.0f);

        linearButtonsHolder = findViewById(R.id.linearButtonsHolder);
        linearButtonsHolder.setAlpha(0.0f);

        personsNames = getIntent().getStringExtra("personsNames");
        personsBirths = getIntent().getStringExtra("personsBirths");
        // The intent's names must contain a '#' so that both names[0] and names[1] exist.
        String[] names = personsNames.split("#");

        txtNames = findViewById(R.id.txtNames);
        txtNames.setAlpha(0.0f);
        txtNames.setTypeface(typeface);
        txtNames.setText(names[0] + " & " + names[1]);

        imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);
        // Both buttons stay unclickable until AnimateButtons finishes.
        imgShare.setClickable(false);

        imgTryAgain = findViewById(R.id.imgTryAgain);
        imgTryAgain.setOnClickListener(this);
        imgTryAgain.setClickable(false);

        txtMessage = findViewById(R.id.txtMessage);
        txtMessage.setTypeface(typeface);

        waveProgressbar = findViewById(R.id.waveProgressbar);
        waveProgressbar.setCurrent(1, "1%");
        waveProgressbar.setMaxProgress(100);
        waveProgressbar.setText(getResources().getString(R.string.progress_text_color), (int) Math.floor(getResources().getDimension(R.dimen._20sdp)));

        namesPref = PreferenceManager.getDefaultSharedPreferences(this).getString("personNamesPref", "");
        Log.e("NAMES", namesPref);
        // Each stored list ends with '&', and split drops trailing empty strings, so "A#B&C#D&"
        // gives two entries; an empty preference gives one empty entry that matches no couple.
        namesArray = namesPref.split("&");

        birthdaysPref = PreferenceManager.getDefaultSharedPreferences(this).getString("personBirthdaysPref", "");
        Log.e("BIRTHDAYS", birthdaysPref);
        birthDaysArray = birthdaysPref.split("&");

        percentagesPref = PreferenceManager.getDefaultSharedPreferences(this).getString("calculatedPercentagesPref", "");
        Log.e("PERCENTAGES", percentagesPref);
        calculatedPercentages = percentagesPref.split("&");

        if (Compare(namesArray, birthDaysArray, personsNames, personsBirths)) {
            // Only the percentage is reused; the message is picked again at random on every visit.
            percentage = Integer.parseInt(calculatedPercentages[position]);
            messageNumber = GetRandomNumberMessage();
        } else {
            Random random = new Random();
            percentage = random.nextInt(60) + 40 + 1;// 41 to 100 inclusive
            messageNumber = GetRandomNumberMessage();
            // The names, birthdays and percentage are appended in the same order, which keeps the
            // three lists index-aligned for later Compare calls.
            namesPref = namesPref + personsNames + "&";
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("personNamesPref", namesPref).apply();

            birthdaysPref = birthdaysPref + personsBirths + "&";
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("personBirthdaysPref", birthdaysPref).apply();

            percentagesPref = percentagesPref + percentage + "&";
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("calculatedPercentagesPref", percentagesPref).apply();
        }

        // The group chooses an array resource by name, for example 73 gives "message_4", and
        // messageNumber - 1 turns the 1-based pick into an array index.
        txtMessage.setText(getResources().getStringArray(getResources().getIdentifier("message_" + GetMessageGroup(percentage), "array", getPackageName()))[messageNumber - 1]);
    }

    /**
     * Maps a percentage to a decade band: 41–49 gives 1, 50–59 gives 2, and so on up to 90–100,
     * which gives 6. Values outside 40–100 fall back to 1.
     */
    public final int GetMessageGroup(int percentage) {
        int group = 1;

        if (percentage >= 40 && percentage < 50) {
            group = 1;
        } else if (percentage >= 50 && percentage < 60) {
            group = 2;
        } else if (percentage >= 60 && percentage < 70) {
            group = 3;
        } else if (percentage >= 70 && percentage < 80) {
            group = 4;
        } else if (percentage >= 80 && percentage < 90) {
            group = 5;
        } else if (percentage >= 90 && percentage <= 100) {
            group = 6;
        }

        return group;
    }

    /**
     * Both the names and the birthdays must match at the same index. The loop does not stop early,
     * so if several entries match, position ends on the last one.
     */
    public final boolean Compare(String[] namesArray, String[] birthDaysArray, String personsNames, String personsBirths) {
        boolean match = false;

        for (int i = 0; i < namesArray.length; i++) {
            if (namesArray[i].equals(personsNames) && birthDaysArray[i].equals(personsBirths)) {
                match = true;
                position = i;
            }
        }

        return match;
    }

    public final int GetRandomNumberMessage() {
        Random random = new Random();
        // Picks from 1 to messages-per-group, using integer division of two string resources; for
        // example 60 messages in 6 groups gives 1 to 10.
        return random.nextInt(Integer.parseInt(getResources().getString(R.string.number_of_messages)) / Integer.parseInt(getResources().getString(R.string.number_of_groups))) + 1;
    }

    /**
     * Starts the chain: after a 1 s delay the names fade in over 1 s, and the end listener then
     * calls AnimateProgress.
     */
    public final void AnimateNames() {
        txtNames.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .setStartDelay(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        AnimateProgress();
                    }
                });
    }

    public final void AnimateProgress() {
        relativeProgressHolder.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Sends the first message of type 1 without delay; the Handler then
                        // schedules the rest.
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    public final void AnimateMessage() {
        relativeMessageHolder.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        AnimateButtons();
                    }
                });
    }

    /**
     * Last step of the chain: once the buttons are visible, back handling and both button clicks
     * are enabled.
     */
    public final void AnimateButtons() {
        linearButtonsHolder.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationsEnd = true;
                        imgTryAgain.setClickable(true);
                        imgShare.setClickable(true);
                    }
                });
    }

    /**
     * Reads the shared "count" that the try-again click stores. When count is a nonzero multiple
     * of 3 and an interstitial has loaded, the ad is shown as the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (animationsEnd) {
            SharedPreferences sharedPreferences = getSharedPreferences("maincounter", MODE_PRIVATE);
            count = sharedPreferences.getInt("count", 0);

            if (count == 0) {
                super.onBackPressed();
            } else if (count % 3 == 0) {
                if (mMobInterstitialAds != null) {
                    ShowInterstitialAds();

                } else {
                    super.onBackPressed();
                }
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }

        }
    }

    public int counter = 0;

    public int count = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTryAgain:
                SharedPreferences sharedPreferences = getSharedPreferences("maincounter", MODE_PRIVATE);
                // counter is filled here but plays no part in the value that gets stored.
                counter = sharedPreferences.getInt("count", 0);
                counter++;

                SharedPreferences.Editor openCloseEditor = sharedPreferences.edit();
                // The branch is chosen from the count as it was before this click; every branch
                // calls onBackPressed.
                count = sharedPreferences.getInt("count", 0);

                if (count == 0) {
                    onBackPressed();
                } else if (count % 3 == 0) {
                    if (mMobInterstitialAds != null) {
                        onBackPressed();
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }


                // The count is incremented only after onBackPressed has used the old value; for
                // example a stored 2 is read as 2 and saved as 3, so the next close checks 3.
                count = count + 1;
                openCloseEditor.putInt("count", count);
                openCloseEditor.apply();


                break;

            case R.id.imgShare:
                share();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the system share chooser with a plain-text message that contains this app's package
     * name.
     */
    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
