/*
 * Keeps at most one app-open ad and shows it when the app comes back to the foreground. The
 * constructor registers for every activity's lifecycle and starts the first load. onAdLoaded fills
 * appOpenAd, and ShowAdIfAvailable empties it and loads the next one. startedActivities counts
 * starts minus stops, so only a start that finds it at 0 shows anything.
 */
package com.norbefen.truelovingtestfindtruelove;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ads: keeps one loaded and shows it over the first activity that starts while none of
 * the app's activities is started, that is when the app comes to the foreground.
 */
public class MobMang implements Application.ActivityLifecycleCallbacks {
    public final MyApplication myApplication;
    public AppOpenAd appOpenAd = null;
    /**
     * Started minus stopped activities; 0 means no activity is started.
     */
    public int startedActivities = 0;

    public MobMang(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        LoadAd();
    }

    public void LoadAd() {
        AppOpenAd.load(this.myApplication, this.myApplication.getString(R.string.AdMob_AppOpen), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                MobMang.this.appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    /**
     * Does nothing if no ad has loaded yet. A shown ad is used up, so the next one is loaded.
     */
    public void ShowAdIfAvailable(Activity activity) {
        if (this.appOpenAd != null) {
            AppOpenAd ad = this.appOpenAd;
            // Cleared before show, so a second call cannot show the same ad; it sees null until
            // the next load delivers.
            this.appOpenAd = null;
            ad.show(activity);
            LoadAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: the first start goes from 0 to 1 and shows, while
        // a second start with the first still running goes from 1 to 2 and does not.
        if (this.startedActivities++ == 0) {
            ShowAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
