/*
 * Robolectric tests of the app's start. One test clicks MainActivity's scan button first with a
 * blank name, then with full names, and checks the Intent. The other counts app-open ad shows as
 * MainActivity instances start and stop, around the MobMang held by MyApplication.
 */
package com.norbefen.truelovingtestfindtruelove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.norbefen.truelovingtestfindtruelove.Activity.FingerScanActivity;
import com.norbefen.truelovingtestfindtruelove.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void namesScreenRefusesAnEmptyNameAndOpensTheScannersWithJoinedExtras() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.edtFirstName.setText("Romeo");
        // Spaces alone trim to empty, so this name is refused.
        activity.edtSecondName.setText("  ");
        activity.findViewById(R.id.btnScan).performClick();
        assertNotNull(activity.edtSecondName.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.edtSecondName.setText("Juliet");
        activity.edtFirstBirth.setText("1990-01-02");
        activity.edtSecondBirth.setText("1991-03-04");
        activity.findViewById(R.id.btnScan).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FingerScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Romeo#Juliet", next.getStringExtra("personsNames"));
        assertEquals("1990-01-02#1991-03-04", next.getStringExtra("personsBirths"));
    }

    /**
     * A one-element array, so the callback can change a count that the caller reads; it replaces
     * any callback the ad had.
     */
    static int[] countShows(AppOpenAd ad) {
        int[] shows = {0};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shows[0]++;
            }
        });
        return shows;
    }

    @Test
    public void appOpenAdShowsOnceEachTimeTheAppComesToTheForeground() {
        MobMang manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // Runs the posted load callback, so appOpenAd is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts shows of the ad loaded now; showing it loads a new one, which is read after the
        // next idle.
        int[] firstShows = countShows(manager.appOpenAd);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first start takes the count from 0 to 1 and shows the ad.
        assertEquals(1, firstShows[0]);

        shadowOf(Looper.getMainLooper()).idle();
        int[] nextShows = countShows(manager.appOpenAd);
        // This start comes while the first activity is still started, taking the count from 1 to
        // 2, so nothing shows.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, nextShows[0]);
        // Both stops bring the count to 0, so the next start counts as a return to the foreground
        // and shows the ad.
        first.pause().stop();
        second.pause().stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, nextShows[0]);
    }
}
