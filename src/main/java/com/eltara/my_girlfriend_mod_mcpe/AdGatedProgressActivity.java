/*
 * Shows an item picture loaded from the app's assets with two simulated progress bars, and puts an
 * Ad Manager interstitial in front of leaving the screen. onResume requests an interstitial, and
 * whether it loads or fails, a banner is requested next. The start button runs a worker thread
 * that moves the first bar and then the second by one percent per random sleep, posting each
 * update to the main thread through uiHandler. The next button appears only when both bars have
 * finished. The next button, or finishing the activity, shows any held interstitial, and its
 * callbacks continue through proceedToNext.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class AdGatedProgressActivity extends AppCompatActivity {

    /**
     * Public, so the same preferences file name can be referenced from outside this class.
     */
    public static final String PREFS_FILE_NAME = "Okevgcy2n";      // SharedPreferences file name
    /**
     * Boolean key read in onPrepareOptionsMenu; when it is missing it defaults to false, which
     * leaves the menu item visible.
     */
    private static final String PREF_HIDE_PRIVACY_ITEM_KEY = "i79t3yvjtg3";
    private TextView titleView, statusLabel, percentLabel;
    private Button startButton, nextButton;
    private ProgressBar progressBar, statusProgressBar;

    /**
     * Both counters are incremented on the worker thread; the posted runnables read the field when
     * they run, not when they were posted.
     */
    private int firstProgress = 0;   // percentage for the first progress bar
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so every post here runs on the UI thread.
     */
    private Handler uiHandler = new Handler();
    private int secondProgress = 0;

    String imageId;  // selected image ID
    String itemName; // display name of the selected item
    String imageGroup; // part of the asset image name
    String imageFolder;// part of the asset image name
    /**
     * Non-null means a loaded ad that has not yet been shown; the content callbacks clear it so
     * that onResume requests a fresh one.
     */
    private AdManagerInterstitialAd interstitialAd;

    /**
     * Selects what proceedToNext does: the next button sets it true to start nextIntent; finish
     * forces it false so that the activity ends instead.
     */
    private boolean launchNextOnExit;
    private Intent nextIntent;
    private AdManagerAdView bannerAd;


    // --- Interstitial ---
    private void loadInterstitialAd() {
        // Uses the ad unit id from string resources; both load outcomes then call loadBannerAd, so
        // each interstitial request is followed by one banner request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                AdGatedProgressActivity.this,
                getString(R.string.j8jkjffd),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached before any show, so both dismissal and show
                        // failure continue the flow instead of leaving the user on the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clearing the field matters for finish: after the ad is gone, the
                                // second pass through finish falls through to super.finish.
                                interstitialAd = null;
                                // even if ad failed to show, continue with flow (proceed to next activity or finish)
                                proceedToNext();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                // after ad closed, proceed to LoadingActivity or finish
                                proceedToNext();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // ad shown
                            }
                        });
                        // load banner ad as a secondary ad type
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        // If interstitial fails, still try to show banner (if available)
                        loadBannerAd();
                    }
                }
        );
    }

    /**
     * The banner is hidden first; without a loaded interstitial the flow continues immediately.
     */
    private void showInterstitialAd() {
        bannerAd.setVisibility(View.GONE); // hide banner during interstitial
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            // if no interstitial ad, directly proceed
            proceedToNext();
        }

    }
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(AdGatedProgressActivity.this,
                new OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests an ad only when none is held, so returning to the screen never replaces a
        // loaded, unshown ad.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vzjoplk41b, menu);
        return true;
    }

    /**
     * Starting LoadingActivity does not finish this activity, so backing out returns here with the
     * progress views already reset by the next button.
     */
    private void proceedToNext() {
        if (launchNextOnExit) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }

    /**
     * Only onAdLoaded changes the banner's visibility; on failure the view is left as it was.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // After loading the banner ad successfully, make it visible
                bannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // If loading failed, keep ad view invisible
            }
        });
    }

    /**
     * Trace with a loaded ad: finish hides the banner and shows the ad; dismissal nulls the field
     * and calls proceedToNext; because launchNextOnExit is false, finish runs again and now
     * reaches super.finish. Without an ad, it finishes at once.
     */
    @Override
    public void finish() {
        bannerAd.setVisibility(View.GONE);
        launchNextOnExit = false;
        if (interstitialAd != null) {
            interstitialAd.show(AdGatedProgressActivity.this);
        } else {
            super.finish();
        }
    }

    /**
     * Returns null when the asset cannot be opened or decoded; setImageBitmap(null) then leaves
     * the image view empty.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager am = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(path);
            bitmap = BitmapFactory.decodeStream(is);
            is.close(); // good practice to close the stream
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is only ever hidden here; when the flag is false, its visibility comes from the
        // menu resource.
        MenuItem item = menu.findItem(R.id.afkcj9krx);
        SharedPreferences prefs = getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        boolean hidePrivacyItem = prefs.getBoolean(PREF_HIDE_PRIVACY_ITEM_KEY, false);
        if (hidePrivacyItem) {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mnldlnhcdao);
        bannerAd = findViewById(R.id.bannerAdView);
        statusLabel = findViewById(R.id.Yyiboi9cp);
        titleView = findViewById(R.id.P1o7bim);
        // The four extras read in onCreate are forwarded unchanged under the same keys by the next
        // button.
        imageId = getIntent().getStringExtra("nbijkw5");
        startButton = findViewById(R.id.az9yq33bqsyide);
        percentLabel = findViewById(R.id.Ofz7on5ktjtg);
        imageFolder = getIntent().getStringExtra("lnnxhgqm7mibx");
        nextButton = findViewById(R.id.mltipuockkv);
        ImageView imageDisplay = findViewById(R.id.Kq9itncqiide);
        statusProgressBar = findViewById(R.id.offvt84igr);
        itemName = getIntent().getStringExtra("jmpmsgguuq9fz8p");

        progressBar = findViewById(R.id.guvizzll);
        titleView.setText(getString(R.string.znwtc3y) + " " + itemName);

        imageGroup = getIntent().getStringExtra("mll8uvhskohs6tqw");
        // The path is the prefix plus folder, group and id, then ".jpg". For example, folder "a",
        // group "b" and id "3" give "img/mn5qeejtobtpqsfab3.jpg". A missing extra is concatenated
        // as the text "null".
        imageDisplay.setImageBitmap(loadAssetBitmap(this, "img/mn5qeejtobtpqsf" + imageFolder + imageGroup + imageId + ".jpg"));
        imageDisplay.setAdjustViewBounds(true);
        imageDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Stays hidden until the worker's final post reveals it.
        nextButton.setVisibility(View.INVISIBLE);

        // Runnable for progress simulation
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // All sleeps run on the worker thread started by the start button, never on the UI
                // thread.
                SystemClock.sleep(812);  // initial pause before starting
                // Each step sleeps 6 ms plus 1 to 237 ms, so 7 to 243 ms. At the mean of 125 ms,
                // reaching 100 takes about 12.5 s. The loop also stops early once the activity is
                // destroyed.
                while (firstProgress < 100 && !isDestroyed()) {
                    Random rnd = new Random();
                    SystemClock.sleep(6);
                    int randInterval = rnd.nextInt(237) + 1;
                    SystemClock.sleep(randInterval);
                    firstProgress++;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(firstProgress);
                            percentLabel.setText(String.valueOf(firstProgress) + getString(R.string.Pb02ylo) + " " + itemName);
                        }
                    });
                }
                // After first bar reaches 100%:
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted whether the loop reached 100 or stopped because the activity was
                        // destroyed.
                        percentLabel.setText("100% OK");
                        // Resetting inside the posted runnable lets the same runnable start from
                        // zero on the next press of start.
                        firstProgress = 0; // reset for next run
                    }
                });
                // Pause of 1.73 s between the two stages, still on the worker thread.
                SystemClock.sleep(1730);
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusProgressBar.setVisibility(View.VISIBLE);
                        statusLabel.setVisibility(View.VISIBLE);
                    }
                });
                // Second progress bar loop
                while (secondProgress < 100 && !isDestroyed()) {
                    Random rnd2 = new Random();
                    SystemClock.sleep(3);
                    int randInterval = rnd2.nextInt(195) + 1;
                    SystemClock.sleep(randInterval);
                    secondProgress++;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusProgressBar.setProgress(secondProgress);
                            statusLabel.setText(String.valueOf(secondProgress) + getString(R.string.uyxkcbfzg) + " " + itemName);
                        }
                    });
                }
                // After second bar finishes:
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The only place the next button becomes visible, so it can only be
                        // pressed after both bars have finished.
                        nextButton.setVisibility(View.VISIBLE);
                        statusLabel.setText("100% OK");
                        secondProgress = 0; // reset
                    }
                });
            }
        };

        // Set click listener for start button to kick off the first progress thread
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button keeps a second worker from starting while one runs; only
                // the next button re-enables it.
                progressBar.setProgress(0);
                statusProgressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                percentLabel.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.txwuisoo1lb3vj); // update button drawable
                startButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
                // The same progressRunnable is reused each time; it relies on the counters having
                // been reset by its own final posts or by the next button.
                new Thread(progressRunnable).start();
            }
        });

        // Set click listener for next button (to navigate to the next activity)
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the pre-start state of every progress view before leaving, so the
                // screen is ready if the user comes back.
                firstProgress = 0;
                secondProgress = 0;
                percentLabel.setText("");
                statusLabel.setText("");
                startButton.setBackgroundResource(R.drawable.mdoehnfnlo6ut);
                startButton.setEnabled(true);
                nextButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                statusProgressBar.setVisibility(View.INVISIBLE);
                percentLabel.setVisibility(View.INVISIBLE);
                statusLabel.setVisibility(View.INVISIBLE);
                // Makes proceedToNext start LoadingActivity instead of finishing, once the
                // interstitial is dismissed or absent.
                launchNextOnExit = true;
                nextIntent = new Intent(AdGatedProgressActivity.this, LoadingActivity.class);
                nextIntent.putExtra("jmpmsgguuq9fz8p", itemName);
                nextIntent.putExtra("mll8uvhskohs6tqw", imageGroup);
                nextIntent.putExtra("nbijkw5", imageId);
                nextIntent.putExtra("lnnxhgqm7mibx", imageFolder);
                showInterstitialAd();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids other than the two handled ones are consumed by returning true. hxsk8kk opens a
        // resource URL with ACTION_VIEW, ignoring failures such as no app to handle it. afkcj9krx
        // opens the consent privacy options form.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id != R.id.afkcj9krx && id != R.id.hxsk8kk) {
            return true;
        }
        else if (id == R.id.hxsk8kk) {
            Uri uri = Uri.parse(getString(R.string.xwkc4ms));
            try { startActivity(new Intent(Intent.ACTION_VIEW, uri)); }
            catch (Exception ignored) { }
            return true;
        }
        else {
            try {
                showPrivacyOptions();
            } catch (Exception ignored) { return true; }
        }
        return true;
    }

}
