/*
 * Runs a menu screen that places a full-screen interstitial ad in front of each way out, whether
 * opening the next screen or closing this one. Each time the screen resumes without a held
 * interstitial, it hides the menu behind a loading view and requests one. Whether that request
 * succeeds or fails, it reveals the menu and requests a banner. A button press stores a target
 * intent and sets launchPending, then shows the held ad, if any. The ad's dismissal or show
 * failure routes through proceedAfterAd, which either starts the stored intent or finishes the
 * activity, depending on that flag.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.google.android.ump.UserMessagingPlatform;

public class AdGateMenuActivity extends AppCompatActivity {
    /**
     * Chooses what proceedAfterAd does after an ad: true starts nextIntent, false finishes. Button
     * handlers set it to true and finish() sets it to false, so the most recent of those decides.
     */
    private boolean launchPending;
    private LinearLayout loadingView;
    private LinearLayout contentView;
    /**
     * Filled by a button handler before the ad is shown, and read only in proceedAfterAd once the
     * ad is gone.
     */
    private Intent nextIntent;
    /**
     * Non-null only between a successful load and the ad's dismissal or show failure, when it is
     * cleared. So each loaded interstitial is shown at most once.
     */
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAd;

    /**
     * Public, so other classes can open the same preferences file.
     */
    public static final String prefsFileName = "Okevgcy2n";
    private static final String privacyOptionHiddenKey = "i79t3yvjtg3";

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        // The listener is attached after loadAd is called. The banner stays hidden until
        // onAdLoaded makes it visible, and a failed load leaves it as it was.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }

    @Override
    public void finish() {
        // launchPending is cleared first, so the ad's dismissal reaches proceedAfterAd's finish
        // branch. That branch calls finish() again, this time with interstitialAd null, which
        // reaches super.finish(). With no ad held, the activity ends at once.
        bannerAd.setVisibility(View.GONE);
        launchPending = false;
        // The interstitial, if loaded, is shown before the activity really finishes
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.afkcj9krx);
        SharedPreferences prefs = getSharedPreferences(prefsFileName, MODE_PRIVATE);
        // A missing key reads as false, so the privacy item is shown unless the flag was stored as
        // true.
        boolean hidePrivacyOption = prefs.getBoolean(privacyOptionHiddenKey, false);

        if (hidePrivacyOption) {
            item.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the next screen after an ad was used finds interstitialAd null, so the
        // menu is covered and a fresh ad is requested. A still-held ad skips this, and the menu
        // stays as it is.
        if (interstitialAd == null) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.vzjoplk41b, menu);
        return true;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muo1dpn7xoh);

        // These lookups must run before onResume, which uses loadingView and contentView without
        // null checks.
        loadingView = findViewById(R.id.Bvlk0ksw);
        bannerAd = findViewById(R.id.bannerAdView);
        contentView = findViewById(R.id.dl9wlitu7ga9i);

        // This goes through the overridden finish(), so closing the menu also shows a held
        // interstitial first.
        findViewById(R.id.Gpacvrill4txumly8).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        Button b1 = findViewById(R.id.Pzwkh54ywgl);
        Button b2 = findViewById(R.id.naraxgcuoh);
        Button b3 = findViewById(R.id.b6bh68yuoo);
        Button b4 = findViewById(R.id.hgo0qxbgsplshn43b);
        Button b5 = findViewById(R.id.J6q8i4b2vp2lxoyp);
        Button b6 = findViewById(R.id.gfxwqcel6cwet8jb);

        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This is set before showAdThenNavigate, so nextIntent starts after the ad, or at
                // once with none held.
                launchPending = true;
                nextIntent = new Intent(AdGateMenuActivity.this, SplashActivity.class);
                // The six button handlers build the same SplashActivity intent and differ only in
                // the "nbijkw5" value, "1" to "6".
                nextIntent.putExtra("lnnxhgqm7mibx", "3");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "1");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejladdon));
                showAdThenNavigate();
            }
        });


        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(AdGateMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "3");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "2");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejladdon));
                showAdThenNavigate();
            }
        });


        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(AdGateMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "3");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "3");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejladdon));
                showAdThenNavigate();
            }
        });


        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(AdGateMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "3");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "4");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejladdon));
                showAdThenNavigate();
            }
        });


        b5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(AdGateMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "3");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "5");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejladdon));
                showAdThenNavigate();
            }
        });


        b6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                launchPending = true;
                nextIntent = new Intent(AdGateMenuActivity.this, SplashActivity.class);
                nextIntent.putExtra("lnnxhgqm7mibx", "3");
                nextIntent.putExtra("mll8uvhskohs6tqw", "for");
                nextIntent.putExtra("nbijkw5", "6");
                nextIntent.putExtra("jmpmsgguuq9fz8p", getString(R.string.hlkryomwejladdon));
                showAdThenNavigate();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any exception from the consent form is swallowed, and the menu item does nothing
        // visible.
        if (itemId == R.id.afkcj9krx) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {
            }
        } else if (itemId == R.id.hxsk8kk) {
            String url = getString(R.string.xwkc4ms);
            Uri uri = Uri.parse(url);
            // If no app can open the URI, startActivity throws ActivityNotFoundException, and it
            // is swallowed here.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(browserIntent);
            } catch (Exception e2) {
            }
        }
        // Returns true for every item, including ones not matched above, so no item reaches the
        // superclass handler.
        return true;
    }

    /**
     * Shows a held interstitial, whose dismissal goes on to proceedAfterAd. With none held, a
     * pending launch goes straight to proceedAfterAd. The banner is hidden in both cases.
     */
    private void showAdThenNavigate() {
        bannerAd.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (launchPending) {
            proceedAfterAd();
        }
    }

    /**
     * Called from showAdThenNavigate when no ad is held, and from both interstitial callbacks.
     * With launchPending true, this activity stays open beneath the started one.
     */
    private void proceedAfterAd() {
        if (launchPending) {
            startActivity(nextIntent);
        } else {
            // This re-enters the overridden finish(), which now sees interstitialAd null and calls
            // super.finish().
            finish();
        }
    }

    private void showPrivacyOptions() {
        // Errors reported by the form are ignored.
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {
                });
    }

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // The ad unit id comes from a string resource. The callbacks touch views and fields, so
        // they assume the activity still exists when they arrive.
        AdManagerInterstitialAd.load(
                this,
                getString(R.string.j8jkjffd),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before proceedAfterAd, so that path's finish() or a
                                // later onResume never shows the same ad again.
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // The menu is revealed only after the load outcome is known. Button
                        // presses therefore always find interstitialAd already set or already
                        // known to be unavailable.
                        contentView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        contentView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        // Leaves no ad held, so a button press goes straight through
                        // proceedAfterAd and finish() calls super.finish() directly.
                        interstitialAd = null;
                        // The banner is requested even when the interstitial failed, so the menu
                        // can still show one.
                        loadBannerAd();
                    }
                }
        );
    }


}
