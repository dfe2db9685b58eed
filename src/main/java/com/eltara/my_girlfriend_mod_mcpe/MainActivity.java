/*
 * Inflates activity_main, then binds each of the three buttons to start its menu activity with a
 * plain intent. This screen is never finished here, so Back from a menu returns to it.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen, opened by ConsentSplashActivity: its three buttons open the maps, mods and addons
 * menus.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        openOnClick(R.id.mapsButton, AdGateActivity.class);
        openOnClick(R.id.modsButton, AdMenuActivity.class);
        openOnClick(R.id.addonsButton, AdGateMenuActivity.class);
    }

    /**
     * Must run after setContentView, because it looks the id up in the inflated layout.
     */
    private void openOnClick(int buttonId, Class<?> menuActivity) {
        findViewById(buttonId).setOnClickListener(
                view -> startActivity(new Intent(this, menuActivity)));
    }
}
