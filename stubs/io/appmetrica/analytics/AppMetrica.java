/*
 * Stand-in for the AppMetrica analytics SDK, whose reporting server cannot be reached here: it sends
 * nothing, and activation writes one log line that names the API key.
 */
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Unlike the real SDK, this sends no analytics; activation only logs the API key.
 */
public class AppMetrica {

    public static void activate(Context context, AppMetricaConfig config) {
        Log.i("AppMetrica", "Activated with API key " + config.apiKey);
    }
}
