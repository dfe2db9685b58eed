/*
 * Builds ConsentSplashActivity through setup() and reads its effects without idling. The posted
 * consent update and the start of MainActivity must therefore have happened by the time setup()
 * returns.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The process start activates analytics, and the launcher settles consent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchActivatesAnalyticsSettlesConsentAndOpensMainScreen() {
        ConsentSplashActivity splash = Robolectric.buildActivity(ConsentSplashActivity.class).setup().get();

        String key = splash.getString(R.string.ukxdqrs);
        // Matched by substring, so the key may sit anywhere in the log message.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").stream().anyMatch(log -> log.msg.contains(key)));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Privacy options are required by the consent answer, so the stored flag is false.
        SharedPreferences prefs =
                splash.getSharedPreferences(ConsentSplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        assertTrue(prefs.contains("i79t3yvjtg3"));
        // The default true keeps a missing key from passing as false; contains() above reports
        // that case on its own.
        assertFalse(prefs.getBoolean("i79t3yvjtg3", true));
    }
}
