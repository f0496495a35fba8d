/*
 * Shows two fingerprint scanning views with the two names passed in, plus an adaptive banner ad,
 * and moves on to LoveCalculateActivity once both scans report done. onCreate reads the
 * personsNames and personsBirths extras. It gives each MyScanningView its images, an ID of 1 or 2
 * and this activity as listener, then calls Init on it. Each scan's completion arrives in
 * onScanningFinished, which sets one of two flags. Only when both flags are true does it fade out
 * the scan label and play the loading animation. When that animation ends, it forwards both extras
 * unchanged and finishes itself.
 */
package com.norbefen.truelovingtestfindtruelove.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.norbefen.truelovingtestfindtruelove.CustomView.MyScanningView;
import com.norbefen.truelovingtestfindtruelove.R;
import com.norbefen.truelovingtestfindtruelove.interfaces.OnScanningFinishedListener;

public class FingerScanActivity extends AppCompatActivity implements OnScanningFinishedListener {
    public AdView adViewone;
    public RelativeLayout BannerHolder;
    public LinearLayout adContainerView;
    public ImageView imgLoading;
    public String personsBirths;
    public String personsNames;
    public TextView txtScan;
    /**
     * Set by onScanningFinished for the scanner with ID 1. Nothing resets it afterwards.
     */
    public boolean firstFinish = false;
    /**
     * Set by onScanningFinished for any scanner ID other than 1.
     */
    public boolean secondFinish = false;

    /**
     * Must run after setContentView, because it looks up the adsmultyViews container. It creates
     * the banner in code, sizes and loads it through BannerLoad, then attaches a listener whose
     * failure callback does nothing.
     */
    public void SetUpBannerAds() {
        this.adContainerView = findViewById(R.id.adsmultyViews);
        this.adViewone = new AdView(getApplicationContext());
        this.adViewone.setAdUnitId(getString(R.string.AdMob_Banner));
        this.adContainerView.addView(this.adViewone);
        BannerLoad();
        this.adViewone.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    /**
     * The adaptive size is applied before loadAd, since an AdView needs its size set before it
     * loads.
     */
    public final void BannerLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        this.adViewone.setAdSize(adSize);
        this.adViewone.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    public final AdSize BannerGetSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        int adWidth = (int) (outMetrics.widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finger_scan);
        SetUpBannerAds();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // personsBirths is not shown on this screen and is only carried through to the next one;
        // personsNames is split and shown below.
        this.personsNames = getIntent().getStringExtra("personsNames");
        this.personsBirths = getIntent().getStringExtra("personsBirths");
        this.BannerHolder = findViewById(R.id.BannerHolder);
        MyScanningView scannerOne = findViewById(R.id.scannerOne);
        scannerOne.SetBackImage(BitmapFactory.decodeResource(getResources(), R.drawable.fingerprint_first_back));
        scannerOne.SetFrontImage(BitmapFactory.decodeResource(getResources(), R.drawable.fingerprint_first_front));
        scannerOne.SetScanner(BitmapFactory.decodeResource(getResources(), R.drawable.scanner_first));
        scannerOne.SetMask(BitmapFactory.decodeResource(getResources(), R.drawable.mask));
        // This ID is what onScanningFinished receives, so the two scanners can be told apart.
        scannerOne.SetID(1);
        scannerOne.SetOnScanningFinishedListener(this);
        scannerOne.Init();
        MyScanningView scannerTwo = findViewById(R.id.scannerTwo);
        scannerTwo.SetBackImage(BitmapFactory.decodeResource(getResources(), R.drawable.fingerprint_second_back));
        scannerTwo.SetFrontImage(BitmapFactory.decodeResource(getResources(), R.drawable.fingerprint_second_front));
        scannerTwo.SetScanner(BitmapFactory.decodeResource(getResources(), R.drawable.scanner_second));
        scannerTwo.SetMask(BitmapFactory.decodeResource(getResources(), R.drawable.mask));
        scannerTwo.SetID(2);
        scannerTwo.SetOnScanningFinishedListener(this);
        scannerTwo.Init();
        Typeface typeFaceXL = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        // Expects both names joined by '#'; for example, 'Ann#Bob' splits into Ann and Bob. With
        // fewer than two parts, names[1] throws ArrayIndexOutOfBoundsException.
        String[] names = this.personsNames.split("#");
        TextView textFirstName = findViewById(R.id.txtFirstName);
        textFirstName.setTypeface(typeFaceXL);
        textFirstName.setText(names[0]);
        TextView txtSecondName = findViewById(R.id.txtSecondName);
        txtSecondName.setTypeface(typeFaceXL);
        txtSecondName.setText(names[1]);
        this.txtScan = findViewById(R.id.txtScan);
        this.txtScan.setTypeface(typeFaceXL);
        this.imgLoading = findViewById(R.id.imgLoading);
    }

    @Override
    public void onScanningFinished(int id) {
        // ID 1 marks the first scan; any other ID, here 2, counts as the second.
        if (id == 1) {
            this.firstFinish = true;
        } else {
            this.secondFinish = true;
        }
        // Starts the transition only once both flags are set, whichever scanner finishes last.
        if (this.firstFinish && this.secondFinish) {
            final Animation loadingAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_rotate_fadeout);
            loadingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the finished animation and hides the image. It then starts
                    // LoveCalculateActivity with the same two extras, and finish removes this
                    // screen from the back stack.
                    FingerScanActivity.this.imgLoading.setAnimation(null);
                    FingerScanActivity.this.imgLoading.setVisibility(View.INVISIBLE);
                    Intent in = new Intent(FingerScanActivity.this, LoveCalculateActivity.class);
                    in.putExtra("personsNames", FingerScanActivity.this.personsNames);
                    in.putExtra("personsBirths", FingerScanActivity.this.personsBirths);
                    FingerScanActivity.this.startActivity(in);
                    FingerScanActivity.this.finish();
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            // Chains the steps: the label fades to transparent over 500 ms, and only after that is
            // the loading image shown and animated.
            this.txtScan.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    FingerScanActivity.this.imgLoading.startAnimation(loadingAnimation);
                    FingerScanActivity.this.imgLoading.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
