/*
 * Shows an asset image picked by intent extras and runs a simulated progress count on a background
 * thread. When the count reaches 100, it reveals a message and a continue button, which closes the
 * screen. The worker thread writes the shared progress field, and runnables posted through
 * uiHandler read it on the main thread. A banner ad is requested on every resume. The options menu
 * opens a privacy options form or views a link from a string resource.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView progressText;
    private int progress = 0;

    String imageInfix;
    String imageId;
    String imageCategory;
    String displayName;
    private TextView messageView;
    /**
     * Preferences file read in onPrepareOptionsMenu; public so other code can share it.
     */
    public static final String PREFS_NAME = "Okevgcy2n";
    /**
     * When this boolean is true the privacy menu item is hidden; it defaults to false, so the item
     * shows.
     */
    private static final String hideItemPrefKey = "i79t3yvjtg3";

    /**
     * Created with the activity, so it posts to the looper of the thread that constructs the
     * activity.
     */
    private Handler uiHandler = new Handler();
    private AdManagerAdView adView;

    private void showPrivacyOptions() {
        // Form errors are discarded by the empty callback.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {})
        ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the foreground sends a fresh ad request.
        loadAd();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vzjoplk41b, menu);
        return true;
    }

    private void loadAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner becomes visible only on a successful load; a failure leaves its visibility
        // unchanged.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {}
        });
    }

    @Override
    public void finish() {
        adView.setVisibility(View.GONE);
        super.finish();
    }

    /**
     * Returns null if the asset cannot be opened, or if BitmapFactory cannot decode the stream.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream inputStream = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyItem = menu.findItem(R.id.afkcj9krx);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean hideItem = settings.getBoolean(hideItemPrefKey, false);
        // This only ever hides the item and never makes it visible again.
        if (hideItem) {
            privacyItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oj9bk8zhf0d);
        adView = findViewById(R.id.bannerAdView);
        messageView = findViewById(R.id.F6yjturvnlu3) ;
        imageId = getIntent().getStringExtra("nbijkw5");
        progressText = findViewById(R.id.Ofz7on5ktjtg);//Progress Text
        imageCategory = getIntent().getStringExtra("lnnxhgqm7mibx");

        ImageView imageView = findViewById(R.id.Kq9itncqiide);
        displayName = getIntent().getStringExtra("jmpmsgguuq9fz8p");
        progressBar = findViewById(R.id.guvizzll);

        messageView.setText(getString(R.string.laezr6mz) + " " + displayName + " " + getString(R.string.Wqsinqgfmvl8ne8qc));


        imageInfix = getIntent().getStringExtra("mll8uvhskohs6tqw");
        // Extras are joined directly after a fixed prefix, e.g. category "a", infix "b", id "3"
        // gives the prefix followed by "ab3.jpg"; a missing extra becomes the text "null".
        String assetPath = "img/mn5qeejtobtpqsf"+imageCategory + imageInfix + imageId+".jpg";
        Bitmap bitmap = loadAssetBitmap(this, assetPath);

        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Button continueButton = findViewById(R.id.Gpacvrill4txumly8);

        // The message and button stay hidden until the worker posts completion.
        messageView.setVisibility(View.INVISIBLE);
        continueButton.setVisibility(View.INVISIBLE);
        // Show ProgressBar
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);

        Runnable updateProgress = new Runnable() {
            public void run() {
                // After this pause, each step sleeps 6 ms plus 1 to 182 ms, so 100 steps take 0.7
                // to 18.8 s, about 9.75 s on average.
                SystemClock.sleep(838);

                // The loop ends at 100 or when the activity is destroyed; the final post below is
                // queued either way.
                while (progress < 100 && !isDestroyed()) {
                    Random random = new Random();
                    SystemClock.sleep(6);
                    SystemClock.sleep(1 + random.nextInt(182));
                    progress++;

                    // Views are touched only from the main thread; progress is read when the
                    // runnable runs, so it may show a later value than at posting.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progress);
                            progressText.setText(String.valueOf(progress) + getString(R.string.Vekmsborvnwa)+" "+displayName);

                        }
                    });
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        progressText.setText("100% OK");
                        // Reset to 0 so a loop started later counts from the beginning.
                        progress = 0;
                        messageView.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.VISIBLE);
                    }
                });

            }
        };

        // A new worker starts on every onCreate.
        new Thread(updateProgress).start();

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                progressBar.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.INVISIBLE);
                // Clearing the text keeps the old status from lingering before the activity
                // finishes.
                progressText.setText("");
                LoadingActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
         if (id == R.id.afkcj9krx)
        {
            try {
                showPrivacyOptions();
            } catch (Exception ignored) {
            }
             return true;
        }
        else if (id == R.id.hxsk8kk)
        {
            // The URI comes from a string resource; a failure, such as no app able to view it, is
            // ignored.
            Uri uri = Uri.parse(getString(R.string.xwkc4ms));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ignored) {
            }
            return true;

        }

        // Any other item is reported as handled without calling super.
        return true;

       }


}
