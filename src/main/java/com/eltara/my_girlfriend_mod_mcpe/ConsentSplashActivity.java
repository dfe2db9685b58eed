/*
 * Resolves ad consent at launch: it requests a consent update, shows the consent form when
 * required, then either initializes the Mobile Ads SDK or skips it, depending on whether ads may
 * be requested. Both consent callbacks run the same decision, and each path ends in
 * navigateToMain, which stores whether privacy options were not required, opens MainActivity and
 * closes this screen. AdMenuActivity reads that stored flag to hide its privacy menu item.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentSplashActivity extends AppCompatActivity {

    /**
     * getAndSet lets initialize run at most once per instance; a repeated call returns without
     * navigating and relies on the first call's completion to do it.
     */
    private final AtomicBoolean adsInitStarted = new AtomicBoolean(false);
    private ConsentInformation consentInfo;
    private ProgressBar progressBar;
    public static final String PREFS_NAME = "Okevgcy2n";
    private static final String prefKey = "i79t3yvjtg3";
    /**
     * Starts true and is set false only when privacy options are required; navigateToMain persists
     * it under the shared key.
     */
    boolean adsEnabled = true;

    private void initializeAds() {
        if (adsInitStarted.getAndSet(true)) return;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Navigation waits for SDK initialization to complete, so ad loads in later
                // screens start after it.
                navigateToMain();
            }
        });
    }

    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(this, params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, loadAndShowError -> {
                        // Checked after the form closes, so the requirement status reflects the
                        // consent update just received.
                        if (isPrivacyOptionsRequired()) { adsEnabled = false; }
                        if (loadAndShowError != null) {
                            Log.w("FadeMove", String.format("%s - %s",
                                    loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                        }
                        if (consentInfo.canRequestAds()) {
                            initializeAds();
                        }
                        else {
                            navigateToMain();
                        }
                    });
                },
                requestConsentError -> {
                    if (isPrivacyOptionsRequired()) { adsEnabled = false; }
                    Log.w("FadeMove", String.format("%s - %s",
                            requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                    // Even after a failed update, canRequestAds can be true from consent stored
                    // earlier, so ads may still be initialized.
                    if (consentInfo.canRequestAds()) {
                        initializeAds();
                    }
                    else {
                        navigateToMain();
                    }
                });
    }

    private void navigateToMain() {
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // commit() writes synchronously, so the value is stored before MainActivity starts.
        preferences.edit().putBoolean(prefKey, adsEnabled).commit();

        progressBar.setVisibility(View.INVISIBLE);
        startActivity(new Intent(this, MainActivity.class));
        // Removing the splash means back from MainActivity does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdltvps5urithqx);
        progressBar = findViewById(R.id.P65nv3rjrqq0zx);
        progressBar.setVisibility(View.VISIBLE);
        requestConsent();
    }

    /**
     * consentInfo is assigned in requestConsent before either callback can call this, so it is
     * non-null there; calling it earlier would fail.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInfo.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
