/*
 * Gates a launch of SplashActivity, or the screen's own close, behind a full-screen interstitial
 * ad, with a banner shown alongside the content panel. Each onResume with no interstitial held
 * hides the content panel behind a loading view and starts a load. Either load result reveals the
 * panel and starts the banner. A button click records a target intent and the pendingLaunch flag,
 * then shows the held ad. The ad's dismissal or show failure calls proceedAfterAd, which reads the
 * flag to either start the target or finish. The options menu offers a consent privacy form,
 * hidden by a stored preference, and a link opened from a string resource.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Screen with six buttons that open SplashActivity, plus a close button. It keeps one
 * interstitial and one banner loaded while visible.
 */
public class AdGateActivity extends AppCompatActivity {

    /**
     * Key of a boolean in the prefsFileName preferences; onPrepareOptionsMenu reads it with
     * default false, so the privacy item stays visible until something stores true.
     */
    private static final String prefKey = "i79t3yvjtg3";
    public static final String prefsFileName = "Okevgcy2n";

    private AdManagerAdView bannerAdView;
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Written by each button click, just before pendingLaunch is set to true; proceedAfterAd
     * starts this intent only while pendingLaunch is true.
     */
    private Intent targetIntent;
    /**
     * Picks what follows an ad in proceedAfterAd: true starts targetIntent, false finishes. Button
     * clicks set it; only finish() clears it.
     */
    private boolean pendingLaunch;
    private LinearLayout adContainer;
    private LinearLayout loadingView;

    /**
     * The ad unit comes from a string resource. The content panel and the banner wait on this
     * callback, whichever outcome it reports.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.j8jkjffd), request,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // Installed on each newly loaded ad. Both ending paths clear the field
                        // before proceedAfterAd, so the next onResume loads a fresh ad, and a
                        // finish() reached through proceedAfterAd falls through to super.finish().
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Ad is now showing
                            }
                        });
                        // Once the interstitial is ready, the loading view gives way to the
                        // content panel, and only then is the banner requested.
                        adContainer.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Failed to load — show the content panel; interstitial will be skipped
                        adContainer.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    private void showAdThenProceed() {
        // Nothing in this method shows the banner again; only the listener in loadBannerAd does,
        // after a later load.
        bannerAdView.setVisibility(View.GONE);
        // A held interstitial is shown first, and its dismissal launches the target. With none
        // held, a pending launch goes ahead at once.
        if (interstitialAd != null) {
            interstitialAd.show(AdGateActivity.this);
        } else if (pendingLaunch) {
            proceedAfterAd();
        }
    }

    /**
     * Any error reported by the form is dropped by the empty callback; onOptionsItemSelected also
     * wraps this call in a catch-all.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load a new interstitial when none is ready
        if (interstitialAd == null) {
            // The content panel stays hidden until one of the callbacks in loadInterstitialAd
            // runs.
            loadingView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vzjoplk41b, menu);
        return true;
    }

    /**
     * Example with a held ad: a button sets pendingLaunch to true, the ad is dismissed, and this
     * starts SplashActivity while the screen stays open. From the close button, finish() clears
     * the flag and shows the ad; dismissal then reaches finish() again, and with the field now
     * null it calls super.finish().
     */
    private void proceedAfterAd() {
        if (pendingLaunch) {
            // The flag is not reset here, so it stays true after the launch until finish() runs.
            startActivity(targetIntent);
        } else {
            finish();
        }
    }

    /**
     * The banner stays hidden until its listener sees a successful load.
     */
    private void loadBannerAd() {
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(request);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Banner stays hidden if it fails
            }
        });
    }

    /**
     * Both the close button and proceedAfterAd route closing through here, so a held interstitial
     * is shown before the activity ends. Its dismissal callback comes back through proceedAfterAd
     * to this method.
     */
    @Override
    public void finish() {
        bannerAdView.setVisibility(View.GONE);
        // Cleared before the ad shows, so its dismissal finishes the screen instead of relaunching
        // the last button's target.
        pendingLaunch = false;
        if (interstitialAd != null) {
            interstitialAd.show(AdGateActivity.this);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.afkcj9krx);
        SharedPreferences prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        // With no stored value this is false, and the privacy item stays visible.
        boolean hidePrivacyItem = prefs.getBoolean(prefKey, false);
        if (hidePrivacyItem) {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ejt9n0pijigrhlb);

        loadingView = findViewById(R.id.Bvlk0ksw);
        bannerAdView = findViewById(R.id.bannerAdView);
        adContainer = findViewById(R.id.dl9wlitu7ga9i);

        // Close button
        Button closeButton = findViewById(R.id.Gpacvrill4txumly8);
        // Calls the overridden finish(), so a held interstitial appears before the screen closes.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button itemButton1 = findViewById(R.id.Pzwkh54ywgl);
        Button itemButton2 = findViewById(R.id.naraxgcuoh);
        Button itemButton3 = findViewById(R.id.b6bh68yuoo);
        Button itemButton4 = findViewById(R.id.hgo0qxbgsplshn43b);
        Button itemButton5 = findViewById(R.id.J6q8i4b2vp2lxoyp);
        Button itemButton6 = findViewById(R.id.gfxwqcel6cwet8jb);

        itemButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before showAdThenProceed, so that the launch follows the ad. The six
                // buttons build the same intent, and only the "nbijkw5" extra differs ("1" to
                // "6").
                pendingLaunch = true;
                targetIntent = new Intent(AdGateActivity.this, SplashActivity.class);
                targetIntent.putExtra("lnnxhgqm7mibx", "1");
                targetIntent.putExtra("mll8uvhskohs6tqw", "for");
                targetIntent.putExtra("nbijkw5", "1");
                targetIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmap));
                showAdThenProceed();
            }
        });

        itemButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingLaunch = true;
                targetIntent = new Intent(AdGateActivity.this, SplashActivity.class);
                targetIntent.putExtra("lnnxhgqm7mibx", "1");
                targetIntent.putExtra("mll8uvhskohs6tqw", "for");
                targetIntent.putExtra("nbijkw5", "2");
                targetIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmap));
                showAdThenProceed();
            }
        });

        itemButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingLaunch = true;
                targetIntent = new Intent(AdGateActivity.this, SplashActivity.class);
                targetIntent.putExtra("lnnxhgqm7mibx", "1");
                targetIntent.putExtra("mll8uvhskohs6tqw", "for");
                targetIntent.putExtra("nbijkw5", "3");
                targetIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmap));
                showAdThenProceed();
            }
        });

        itemButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingLaunch = true;
                targetIntent = new Intent(AdGateActivity.this, SplashActivity.class);
                targetIntent.putExtra("lnnxhgqm7mibx", "1");
                targetIntent.putExtra("mll8uvhskohs6tqw", "for");
                targetIntent.putExtra("nbijkw5", "4");
                targetIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmap));
                showAdThenProceed();
            }
        });

        itemButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingLaunch = true;
                targetIntent = new Intent(AdGateActivity.this, SplashActivity.class);
                targetIntent.putExtra("lnnxhgqm7mibx", "1");
                targetIntent.putExtra("mll8uvhskohs6tqw", "for");
                targetIntent.putExtra("nbijkw5", "5");
                targetIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmap));
                showAdThenProceed();
            }
        });

        itemButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingLaunch = true;
                targetIntent = new Intent(AdGateActivity.this, SplashActivity.class);
                targetIntent.putExtra("lnnxhgqm7mibx", "1");
                targetIntent.putExtra("mll8uvhskohs6tqw", "for");
                targetIntent.putExtra("nbijkw5", "6");
                targetIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejlmap));
                showAdThenProceed();
            }
        });
    }

    /**
     * Handles the privacy item and the link item, and returns true for every item, matched or not,
     * so none goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.afkcj9krx) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {
                // do nothing
            }
        } else if (id == R.id.hxsk8kk) {
            // The link target is read from a string resource. A failure to start a viewer, such as
            // no app handling the URI, is swallowed and the screen stays as it is.
            Uri uri = Uri.parse(getString(R.string.xwkc4ms));
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                // do nothing
            }
        }

        return true;
    }
}
