/*
 * Activates the AppMetrica analytics SDK when the process starts, using the API key held in a
 * string resource, so activities can report events afterwards.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class MyApplication extends Application
{
    @Override
    public void onCreate()
	{
        super.onCreate();

        // Создаем конфигурацию SDK
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.ukxdqrs)).build();

        // Настраиваем SDK
        AppMetrica.activate(getApplicationContext(), config);
    }
}
