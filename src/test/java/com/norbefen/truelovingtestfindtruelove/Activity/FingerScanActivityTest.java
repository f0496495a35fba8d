/*
 * Robolectric tests for the finger-scan screen. open starts it with "#"-joined extras, touch
 * presses or lifts at a view's centre, idle moves the clock frame by frame, and pixel samples a
 * rendered view's centre column. The tests check that holding a scanner uncovers it and reports
 * completion while an early lift restores it, that only both scanners finishing opens the result
 * screen, and that the banners span the screen width.
 */
package com.norbefen.truelovingtestfindtruelove.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.norbefen.truelovingtestfindtruelove.CustomView.MyScanningView;
import com.norbefen.truelovingtestfindtruelove.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Native graphics make view.draw fill real pixels, which pixel reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerScanActivityTest {
    /**
     * Scanner one's expected colours: FRONT where its front image still covers it, BACK where the
     * scan has uncovered it.
     */
    static final int FIRST_FRONT = 0xFFC2185B, FIRST_BACK = 0xFFF8BBD0;

    static FingerScanActivity open() {
        Intent in = new Intent().putExtra("personsNames", "Romeo#Juliet").putExtra("personsBirths", "1990-01-02#1991-03-04");
        return Robolectric.buildActivity(FingerScanActivity.class, in).setup().get();
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** Frame by frame, as the paused Choreographer draws one frame for each step of the clock. */
    static void idle(long millis) {
        // Steps of 16 ms round up: idle(100) runs seven steps, 112 ms.
        for (long step = 0; step < millis; step += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static int pixel(View view, int y) {
        // Needs a laid-out view, since a bitmap with zero width or height throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, y);
    }

    @Test
    public void touchScansThroughTheMaskAndReportsTheIdWhileAnEarlyLiftResets() {
        // Set before open, so the activity's animations advance only as idle moves the clock.
        ShadowChoreographer.setPaused(true);
        FingerScanActivity activity = open();
        idle(100);
        MyScanningView one = activity.findViewById(R.id.scannerOne);
        int height = one.getHeight();
        assertEquals(FIRST_FRONT, pixel(one, height / 2));

        touch(one, MotionEvent.ACTION_DOWN);
        // Mid-scan, after 1 s: the line is inside the view, the band above it is uncovered and the
        // band below is still masked.
        idle(1000);
        assertTrue(one.imgScanner.getTranslationY() > 0 && one.imgScanner.getTranslationY() < height);
        assertEquals(FIRST_BACK, pixel(one, height / 7));
        assertEquals(FIRST_FRONT, pixel(one, height * 6 / 7));
        assertFalse(activity.firstFinish);
        idle(1500);
        assertTrue(activity.firstFinish);
        assertEquals(View.INVISIBLE, one.imgFront.getVisibility());
        assertEquals(FIRST_BACK, pixel(one, height / 2));
        // The lift after completion must leave canScan false.
        touch(one, MotionEvent.ACTION_UP);
        assertFalse(one.canScan);

        MyScanningView two = activity.findViewById(R.id.scannerTwo);
        touch(two, MotionEvent.ACTION_DOWN);
        // Lifted after 500 ms, before the scan ends: the line returns to 0 and hides, the front
        // bitmap is put back, and secondFinish stays false even 3 s later.
        idle(500);
        touch(two, MotionEvent.ACTION_UP);
        idle(3000);
        assertFalse(activity.secondFinish);
        assertEquals(0, two.imgScanner.getTranslationY(), 0);
        assertEquals(View.INVISIBLE, two.imgScanner.getVisibility());
        assertEquals(two.bmpFront, ((BitmapDrawable) two.imgFront.getDrawable()).getBitmap());
    }

    @Test
    public void bothScannersFinishedOpenTheResultWithTheSameExtras() {
        FingerScanActivity activity = open();
        // Scanner 2 alone starts nothing; the order of the two reports does not matter.
        activity.onScanningFinished(2);
        idle(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onScanningFinished(1);
        idle(3000);
        // The prompt text has faded to 0, and the result screen gets the extras unchanged.
        assertEquals(0f, activity.txtScan.getAlpha(), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoveCalculateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Romeo#Juliet", next.getStringExtra("personsNames"));
        assertEquals("1990-01-02#1991-03-04", next.getStringExtra("personsBirths"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannersSpanTheScreenWidth() {
        FingerScanActivity scan = open();
        // Births "#" are two empty birthdays, as MainActivity sends them.
        Intent in = new Intent().putExtra("personsNames", "Romeo#Juliet").putExtra("personsBirths", "#");
        LoveCalculateActivity result = Robolectric.buildActivity(LoveCalculateActivity.class, in).setup().get();
        for (android.app.Activity activity : new android.app.Activity[]{scan, result}) {
            View banner = ((android.view.ViewGroup) activity.findViewById(R.id.adsmultyViews)).getChildAt(0);
            assertTrue(banner instanceof AdView);
            assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getWidth());
        }
    }
}
