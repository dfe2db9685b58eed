/*
 * Checks the rating dialog that setting up SplashActivity shows: its title, message, five-star bar
 * and positive button, then what a rating does. rate() sets the stars on the latest dialog, clicks
 * the positive button and idles the main looper. The tests then look for either a store intent for
 * this package or a toast.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rate prompt of the first item screen. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    private static SplashActivity open() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void rate(float stars) {
        // The dialog shown most recently in this test; the cast needs an androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.kjzk1zzowhn2v)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets anything the rating posts to the main looper run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptShowsOnceAndHighRatingOpensTheStorePage() {
        SplashActivity screen = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.Acwvqhydzel0),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(screen.getString(R.string.ijzyojr3vhsht),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(5, ((RatingBar) dialog.findViewById(R.id.kjzk1zzowhn2v)).getNumStars());
        assertEquals(screen.getString(R.string.trkp7moypvxoo3v),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Between them, the two tests fix the split: 4 stars opens the store, and 3 only shows the
        // toast.
        rate(4);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());

        open();
        // A second SplashActivity shows no new dialog, so the latest one is still the same
        // instance.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowRatingOnlyShowsTheToast() {
        SplashActivity screen = open();
        rate(3);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.Kll5a9my), ShadowToast.getTextOfLatestToast());
    }
}
