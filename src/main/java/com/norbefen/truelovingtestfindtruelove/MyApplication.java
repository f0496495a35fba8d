/*
 * Initializes Firebase, the legacy Firebase client and the ad SDKs when the process's Application
 * is created. It then builds a MobMang from this application and keeps it in a public field.
 */
package com.norbefen.truelovingtestfindtruelove;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {
    public MobMang appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.isInitialized(this);
        Firebase.setAndroidContext(getApplicationContext());
        // The completion listener is empty, so nothing waits on or reacts to ad SDK start-up.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.appOpenManager = new MobMang(this);
    }

    /**
     * Only forwards to the superclass, so the base context is used unchanged.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
