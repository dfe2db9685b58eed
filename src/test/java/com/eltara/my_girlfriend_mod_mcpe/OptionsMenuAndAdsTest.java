/*
 * Runs the same options-menu checks on all seven menu and item screens, then two ad checks on item
 * screens. The privacy item's visibility is tested against the stored i79t3yvjtg3 flag. The banner
 * and the close of a screen both wait for callbacks that the ads classes under stubs post to the
 * main looper.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The options menu of every screen, the banner and the interstitial on leaving. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuAndAdsTest {

    private static final List<Class<? extends Activity>> SCREENS = List.of(AdGateActivity.class,
            AdMenuActivity.class, AdGateMenuActivity.class, SplashActivity.class,
            ImageProgressActivity.class, AdGatedProgressActivity.class, LoadingActivity.class);

    @Test
    public void everyScreenHasTheMenuWhosePrivacyItemFollowsTheStoredFlag() {
        for (Class<? extends Activity> type : SCREENS) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
            Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
            SharedPreferences prefs =
                    screen.getSharedPreferences(ConsentSplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
            assertTrue(screen.onCreateOptionsMenu(menu));
            // Exactly two items: R.id.hxsk8kk and R.id.afkcj9krx.
            assertEquals(type.getSimpleName(), 2, menu.size());

            screen.onPrepareOptionsMenu(menu);
            // With no flag stored the privacy item shows; only a stored true hides it, as the next
            // two steps check.
            assertTrue(type.getSimpleName(), menu.findItem(R.id.afkcj9krx).isVisible());
            // commit() stores the value before returning, so the next onPrepareOptionsMenu reads
            // it.
            prefs.edit().putBoolean("i79t3yvjtg3", false).commit();
            screen.onPrepareOptionsMenu(menu);
            assertTrue(type.getSimpleName(), menu.findItem(R.id.afkcj9krx).isVisible());
            prefs.edit().putBoolean("i79t3yvjtg3", true).commit();
            screen.onPrepareOptionsMenu(menu);
            assertFalse(type.getSimpleName(), menu.findItem(R.id.afkcj9krx).isVisible());
            // The preferences are shared by every screen in the loop, so the flag is cleared
            // before the next one.
            prefs.edit().clear().commit();

            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.hxsk8kk)));
            Intent moreApps = shadowOf(screen).getNextStartedActivity();
            // More apps must open ACTION_VIEW with the R.string.xwkc4ms text as its data.
            assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
            assertEquals(screen.getString(R.string.xwkc4ms), moreApps.getDataString());

            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.afkcj9krx)));
            // Even after the posted consent work runs, the privacy item starts no activity and
            // keeps the screen open.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void bannerShowsOnlyOnceLoaded() {
        Activity screen = Robolectric.buildActivity(AdGatedProgressActivity.class).create().start().get();
        // Resumed outside the controller, so the posted banner load stays queued until the idle
        // below.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        View banner = screen.findViewById(R.id.bannerAdView);
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void leavingAnItemScreenShowsTheHeldInterstitialFirst() {
        for (Class<? extends Activity> type : List.of(SplashActivity.class, AdGatedProgressActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // Here finish() first hides the banner and holds off. The screen is finishing only
            // once the idle delivers the interstitial's dismissal.
            screen.finish();
            assertEquals(View.GONE, screen.findViewById(R.id.bannerAdView).getVisibility());
            assertFalse(screen.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
