/*
 * Robolectric tests for the result screen; each test opens it with chosen extras and runs its
 * animations with idle. Results persist in the default SharedPreferences as three parallel
 * "&"-terminated lists (names, births, percentages), and a try counter lives in the maincounter
 * file. The tests check reuse of a stored pair, the share Intent, when the interstitial shows on
 * try again and on back, and the message-band and Compare helpers.
 */
package com.norbefen.truelovingtestfindtruelove.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.norbefen.truelovingtestfindtruelove.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoveCalculateActivityTest {
    static LoveCalculateActivity open(String names, String births) {
        Intent in = new Intent().putExtra("personsNames", names).putExtra("personsBirths", births);
        return Robolectric.buildActivity(LoveCalculateActivity.class, in).setup().get();
    }

    /** Runs the names, gauge, message and buttons animations to their end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    }

    /** A finger's tap, which a view that is not clickable ignores. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // The idle runs the click, which View posts from the up event instead of performing it at
        // once.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int[] countShows(LoveCalculateActivity activity) {
        // A one-element array, so the anonymous callback can change a count that the caller reads.
        int[] shows = {0};
        // Replaces any callback already set on the ad, so only shows are seen here.
        activity.mMobInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shows[0]++;
            }
        });
        return shows;
    }

    @Test
    public void newPairGetsAStoredPercentageAndTheSamePairGetsItAgain() {
        LoveCalculateActivity first = open("Romeo#Juliet", "1990-01-02#1991-03-04");
        assertEquals("Romeo & Juliet", first.txtNames.getText().toString());
        int percentage = first.percentage;
        // New pairs get a percentage from 41 to 100.
        assertTrue(percentage >= 41 && percentage <= 100);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(first);
        // Each record ends with "&": one stored pair gives "Romeo#Juliet&".
        assertEquals("Romeo#Juliet&", preferences.getString("personNamesPref", ""));
        assertEquals("1990-01-02#1991-03-04&", preferences.getString("personBirthdaysPref", ""));
        assertEquals(percentage + "&", preferences.getString("calculatedPercentagesPref", ""));
        // Messages come from the array named message_<group>, and messageNumber counts from 1.
        String[] messages = first.getResources().getStringArray(first.getResources().getIdentifier("message_" + first.GetMessageGroup(percentage), "array", first.getPackageName()));
        assertEquals(messages[first.messageNumber - 1], first.txtMessage.getText().toString());
        assertFalse(first.animationsEnd);
        idle();
        assertEquals(percentage, first.progress);
        assertEquals(1f, first.relativeMessageHolder.getAlpha(), 0);
        assertEquals(1f, first.linearButtonsHolder.getAlpha(), 0);
        assertTrue(first.animationsEnd);

        // A second pair adds a record. Reopening the first pair finds its stored percentage and
        // adds nothing, so there are 2 records, not 3.
        open("Romeo#Tybalt", "1990-01-02#1991-03-04");
        LoveCalculateActivity again = open("Romeo#Juliet", "1990-01-02#1991-03-04");
        assertEquals(percentage, again.percentage);
        assertEquals(2, preferences.getString("calculatedPercentagesPref", "").split("&").length);
    }

    @Test
    public void shareSendsTheStoreLinkOnceTheButtonsHaveFadedIn() {
        LoveCalculateActivity activity = open("Romeo#Juliet", "#");
        // Before the buttons fade in, a tap starts nothing.
        tap(activity.imgShare);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        tap(activity.imgShare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text ends with the package name as the store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norbefen.truelovingtestfindtruelove"));
    }

    @Test
    public void tryAgainCountsTriesAndShowsTheInterstitialOnTheThird() {
        SharedPreferences counter = null;
        // The count before each tap is 0, 1, 2, then 3. Only the tap made at 3 shows the ad, and
        // each tap finishes the screen and adds 1, so the count ends at 4.
        for (int count = 0; count < 4; count++) {
            LoveCalculateActivity activity = open("Romeo#Juliet", "#");
            idle();
            counter = activity.getSharedPreferences("maincounter", 0);
            assertEquals(count, counter.getInt("count", 0));
            int[] shows = countShows(activity);
            tap(activity.findViewById(R.id.imgTryAgain));
            assertTrue(activity.isFinishing());
            assertEquals(count == 3 ? 1 : 0, shows[0]);
        }
        assertEquals(4, counter.getInt("count", 0));

        // Past the showing count and with no ad object, try again must still close the screen.
        counter.edit().putInt("count", 6).apply();
        LoveCalculateActivity noAd = open("Romeo#Juliet", "#");
        idle();
        noAd.mMobInterstitialAds = null;
        tap(noAd.findViewById(R.id.imgTryAgain));
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void backIsIgnoredUntilTheAnimationsEndThenCloses() {
        LoveCalculateActivity activity = open("Romeo#Juliet", "#");
        // Count 3 is the value at which try again showed the ad. Back must do the same once the
        // animations end, and nothing before that.
        activity.getSharedPreferences("maincounter", 0).edit().putInt("count", 3).apply();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle();
        // Called after idle, so the stubs' posted load callbacks have run.
        int[] shows = countShows(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, shows[0]);
    }

    @Test
    public void messageGroupsAreDecadesAndCompareKeepsTheLastMatch() {
        LoveCalculateActivity activity = open("Romeo#Juliet", "#");
        // Pairs of percentage and expected group: 40 to 49 gives 1, and so on up to 90 and 100,
        // which give 6; 39 and 101 fall back to 1.
        int[][] bands = {{39, 1}, {40, 1}, {49, 1}, {50, 2}, {59, 2}, {60, 3}, {70, 4}, {80, 5}, {89, 5}, {90, 6}, {100, 6}, {101, 1}};
        for (int[] band : bands) {
            assertEquals("percentage " + band[0], band[1], activity.GetMessageGroup(band[0]));
        }
        String[] names = {"A#B", "C#D", "A#B"};
        String[] births = {"1#2", "3#4", "1#2"};
        // A#B with 1#2 matches at indexes 0 and 2; position ends at 2, the last match.
        assertTrue(activity.Compare(names, births, "A#B", "1#2"));
        assertEquals(2, activity.position);
        // Names alone are not enough: the births must match at the same index.
        assertFalse(activity.Compare(names, births, "A#B", "3#4"));
        // "".split("&") gives one empty string, which matches nothing.
        assertFalse(activity.Compare("".split("&"), "".split("&"), "A#B", "1#2"));
    }

    @Test
    public void progressDialogShowsItsMessage() {
        LoveCalculateActivity activity = open("Romeo#Juliet", "#");
        assertEquals("Please wait...", activity.progressDialog.txtMessage.getText().toString());
    }
}
