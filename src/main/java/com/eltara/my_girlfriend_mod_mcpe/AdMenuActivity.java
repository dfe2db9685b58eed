/*
 * Gates a six-button menu behind a single interstitial load. Whenever no ad is held, onResume
 * hides the menu behind a loading view and requests an interstitial, and either load outcome
 * reveals the menu. An item click records a SplashActivity intent and sets launchPending, then
 * shows the held interstitial or launches directly; leaving through finish() clears launchPending
 * and shows the ad first if one is held. The interstitial callbacks clear the held ad and call
 * proceedAfterAd, which reads launchPending to choose between launching and really finishing. The
 * options menu hides its privacy item based on a flag ConsentSplashActivity writes to the same
 * preferences.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Menu screen whose six item buttons open SplashActivity. It shows an interstitial when the screen
 * is left, and a banner once the interstitial load has settled.
 */
public class AdMenuActivity extends AppCompatActivity {
    /**
     * Built fresh by each item click before showAdThenLaunch, so when proceedAfterAd launches it,
     * it holds the last clicked item's intent.
     */
    private Intent nextIntent;
    private LinearLayout loadingLayout, menuLayout;
    private AdManagerAdView bannerAdView;
    /**
     * Set true by each item click and reset only by finish(); proceedAfterAd reads it to decide
     * whether an ended ad opens nextIntent or closes this screen.
     */
    private boolean launchPending;
    /**
     * Non-null only while a loaded ad waits to be shown; each show path ends in a callback that
     * nulls it, which makes the next onResume load a new one.
     */
    private AdManagerInterstitialAd interstitialAd;

    /**
     * Same file name and key as in ConsentSplashActivity, which writes the flag read in
     * onPrepareOptionsMenu; both pairs must stay identical for that flag to be found.
     */
    public static final String PREFS_NAME = "Okevgcy2n";
    private static final String prefKey = "i79t3yvjtg3";

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(
                AdMenuActivity.this,
                getString(R.string.j8jkjffd),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;

                        // The content callback is attached as soon as the ad loads, before
                        // showAdThenLaunch or finish() can show it, so every show reaches one of
                        // the clearing callbacks below.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {}

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The field is cleared before proceedAfterAd. With
                                // launchPending false that calls finish(), which sees null and
                                // really finishes instead of showing the same ad again.
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                proceedAfterAd();
                            }
                        });

                        menuLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load still leaves a usable menu, just with no interstitial, so
                        // item clicks and finish() take their no-ad paths.
                        menuLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                }
        );
    }

    /**
     * Every item button sets launchPending to true first, so from those buttons this launches
     * nextIntent once a held interstitial is dismissed, or at once with none held.
     */
    private void showAdThenLaunch() {
        // The banner stays hidden from here until a later loadBannerAd succeeds, which follows the
        // next interstitial load in onResume.
        bannerAdView.setVisibility(View.GONE);

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (launchPending) {
            proceedAfterAd();
        }
    }

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A held, unshown ad survives pause and resume, so returning skips the loading view.
        // Example: click an item, the ad is dismissed and nulled, SplashActivity opens, back
        // returns here, the field is null, and the loading view shows again while a new ad loads.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vzjoplk41b, menu);
        return true;
    }

    /**
     * This is reached from an item click or from the interstitial callbacks. finish() resets
     * launchPending, so an ad dismissed after finish() always ends the activity.
     */
    private void proceedAfterAd() {
        // Example: item 3 is clicked with an ad held; dismissal nulls the ad while launchPending
        // is still true, so SplashActivity starts and this screen stays underneath.
        if (launchPending) { startActivity(nextIntent); } else { finish(); }
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // A failed banner load is ignored, so the banner keeps whatever visibility it had.
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        });
    }

    @Override
    public void finish() {
        // Overriding finish() gives the back button and the ad callbacks one exit: with an ad
        // held, this shows it and returns without finishing; the callback then nulls the ad and
        // calls proceedAfterAd, which calls finish() again and reaches super.finish().
        bannerAdView.setVisibility(View.GONE);
        // Reset before the ad shows, so its callback ends the activity instead of launching
        // nextIntent from an earlier click.
        launchPending = false;

        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyItem = menu.findItem(R.id.afkcj9krx);
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The stored value is false when ConsentSplashActivity found privacy options required, and
        // a missing value also reads false, so the item is hidden only when true was stored.
        if (preferences.getBoolean(prefKey, false)) {
            privacyItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvvisdiondgu);

        loadingLayout = findViewById(R.id.Bvlk0ksw);
        bannerAdView = findViewById(R.id.bannerAdView);
        menuLayout = findViewById(R.id.dl9wlitu7ga9i);

        // Routes through the overridden finish(), so leaving this way may show the interstitial
        // first.
        Button backButton = findViewById(R.id.Gpacvrill4txumly8);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button itemButton1 = findViewById(R.id.Pzwkh54ywgl);
        Button itemButton2 = findViewById(R.id.naraxgcuoh);
        Button itemButton3 = findViewById(R.id.b6bh68yuoo);
        Button itemButton4 = findViewById(R.id.hgo0qxbgsplshn43b);
        Button itemButton5 = findViewById(R.id.J6q8i4b2vp2lxoyp);
        Button itemButton6 = findViewById(R.id.gfxwqcel6cwet8jb);

        // The six listeners are identical except for the "nbijkw5" value, "1" through "6"; each
        // sets launchPending and nextIntent before showAdThenLaunch, which relies on both.
        itemButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPending = true;

                nextIntent = new Intent(AdMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "2");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "1");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmod));

                showAdThenLaunch();
            }
        });

        itemButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPending = true;

                nextIntent = new Intent(AdMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "2");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "2");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmod));

                showAdThenLaunch();
            }
        });

        itemButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPending = true;

                nextIntent = new Intent(AdMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "2");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "3");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmod));

                showAdThenLaunch();
            }
        });

        itemButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPending = true;

                nextIntent = new Intent(AdMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "2");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "4");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmod));

                showAdThenLaunch();
            }
        });

        itemButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPending = true;

                nextIntent = new Intent(AdMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "2");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "5");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmod));

                showAdThenLaunch();
            }
        });

        itemButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPending = true;

                nextIntent = new Intent(AdMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "2");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "6");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmod));

                showAdThenLaunch();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The two checks are independent ifs; any other id falls through and still returns true,
        // marking the selection handled.
        if (id == R.id.hxsk8kk) {
            Uri uri = Uri.parse(getString(R.string.xwkc4ms));
            // Failures such as no app being able to open the URI are caught and ignored, so the
            // tap does nothing.
            try {
                Intent moreApps = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(moreApps);
            } catch (Exception ex) {

            }
        }

        if (id == R.id.afkcj9krx) {
            try {
                // Errors from showing the privacy form are swallowed the same way, and the form's
                // dismiss listener ignores its result.
                showPrivacyOptions();
            } catch (Exception ex) {

            }
        }

        return true;
    }

}
