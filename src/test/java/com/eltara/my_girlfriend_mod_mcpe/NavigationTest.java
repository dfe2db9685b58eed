/*
 * Checks the main screen's buttons against the three menus, then takes each menu through loading,
 * content, its six item buttons and closing. The ads classes under stubs post every load and
 * interstitial callback to the main looper. Each idle() therefore delivers what is queued, and an
 * item or a close waits for one. Each item intent must carry the menu's category, the fixed "for",
 * a one-based index and the menu's label.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen opens the three category menus, and each menu opens its items. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The order gives each button its index extra: the first sends "1", the sixth "6".
     */
    private static final int[] ITEM_BUTTONS = {R.id.Pzwkh54ywgl, R.id.naraxgcuoh, R.id.b6bh68yuoo,
            R.id.hgo0qxbgsplshn43b, R.id.J6q8i4b2vp2lxoyp, R.id.gfxwqcel6cwet8jb};

    @Test
    public void mainScreenButtonsOpenTheThreeMenus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.mapsButton, R.id.modsButton, R.id.addonsButton};
        Class<?>[] menus = {AdGateActivity.class, AdMenuActivity.class, AdGateMenuActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only its
            // own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(menus[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void eachMenuShowsItsItemsOnceTheAdSettlesAndOpensEachAfterItsInterstitial() {
        assertMenuOpensItems(AdGateActivity.class, "1", R.string.hlkryomwejlmap);
        assertMenuOpensItems(AdMenuActivity.class, "2", R.string.hlkryomwejlmod);
        assertMenuOpensItems(AdGateMenuActivity.class, "3", R.string.hlkryomwejladdon);
    }

    private static void assertMenuOpensItems(Class<? extends Activity> menuClass, String category,
            int label) {
        Activity menu = Robolectric.buildActivity(menuClass).create().start().get();
        // Resumed through instrumentation rather than the controller, so posted ad callbacks stay
        // queued and the loading state can be checked before the idle.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(menu);
        View loading = menu.findViewById(R.id.Bvlk0ksw);
        View content = menu.findViewById(R.id.dl9wlitu7ga9i);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // Delivers the posted ad load. Only then does the loading view hide and do the content and
        // R.id.Gpacvrill4txumly8 show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.Gpacvrill4txumly8).getVisibility());

        for (int i = 0; i < ITEM_BUTTONS.length; i++) {
            menu.findViewById(ITEM_BUTTONS[i]).performClick();
            // The held interstitial is shown first; the item opens on its dismissal.
            assertNull(shadowOf(menu).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(category, next.getStringExtra("lnnxhgqm7mibx"));
            assertEquals("for", next.getStringExtra("mll8uvhskohs6tqw"));
            // One-based: round i = 0 expects "1".
            assertEquals(String.valueOf(i + 1), next.getStringExtra("nbijkw5"));
            assertEquals(menu.getString(label), next.getStringExtra("jmpmsgguuq9fz8p"));
            // Back on the menu, a fresh interstitial loads and the banner shows again.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(menu);
            // Delivers the new ad loads queued by the resume, so the banner check sees them.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, menu.findViewById(R.id.bannerAdView).getVisibility());
        }
        // Six item opens leave the menu open.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void closingAMenuShowsTheHeldInterstitialThenFinishes() {
        for (Class<? extends Activity> menuClass : java.util.List.of(
                AdGateActivity.class, AdMenuActivity.class, AdGateMenuActivity.class)) {
            // setup() is used here, unlike above, since the loading state is not checked.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(menuClass).setup();
            Activity menu = controller.get();
            menu.findViewById(R.id.Gpacvrill4txumly8).performClick();
            // The interstitial is shown first; the screen closes on its dismissal.
            assertFalse(menu.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(menu.isFinishing());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
    }
}
