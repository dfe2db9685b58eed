/*
 * Shows one bundled image picked by four intent extras, a banner ad, and an options menu with a
 * link and a privacy form. Pressing the start button runs a worker thread that fills two progress
 * bars in turn with random delays. The worker posts each UI change through a Handler on the main
 * thread. The counters progress and secondProgress are written by that worker, read by the posted
 * runnables, and reset on the main thread. The continue button then resets the screen and opens
 * AdGatedProgressActivity with the same four extras, after setting launchNextOnClose.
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
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ImageProgressActivity extends AppCompatActivity {

    private Button startButton;
    private TextView titleText;
    private ProgressBar progressBar;
    private TextView progressLabel;
    private AdManagerAdView mAdView;
    private ProgressBar secondProgressBar;
    private TextView secondProgressLabel;
    private Button buttonContinue;
    public static final String PREFS_NAME = "Okevgcy2n";
    private static final String hidePrivacyItemKey = "i79t3yvjtg3";
    String imageTitle;
    String imageId;
    String imageInfix;
    String imageCategory;

    /**
     * Runs after onCreate, so mAdView is already bound; a new ad request is made every time the
     * activity resumes.
     */
    public void onResume() {
        super.onResume();
        loadBanner();
    }
    /**
     * Returns null when the asset cannot be opened, because the IOException is caught and bitmap
     * keeps its initial null.
     */
    public static Bitmap loadAssetBitmap(Context context , String path) {
        AssetManager assetManager = context.getResources().getAssets();

        InputStream inputStream;
        Bitmap bitmap = null;

        try {
            inputStream = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        return bitmap;
    }
    /**
     * The banner is made visible only from onAdLoaded; a failed load leaves its visibility
     * unchanged.
     */
    private void loadBanner() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // Set an AdListener on the AdView to wait for the Ad to be loaded.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError){

            }
            public void onAdLoaded(){

                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vzjoplk41b, menu);
        return true;
    }

    /**
     * Returns true for every item. Exceptions from starting the link viewer or the privacy form
     * are caught and dropped, so a device with no app for the link stays on this screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.hxsk8kk) {
            Uri uri = Uri.parse(getString(R.string.xwkc4ms));
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }catch (Exception e){

            }
        }
        if (id == R.id.afkcj9krx) {
            try {
                showPrivacyOptions();
            } catch (Exception e) {

            }
        }

        return true;
    }

    /**
     * The privacy item can only be hidden here, never shown again. It stays visible unless the
     * stored flag is true, and the flag defaults to false when absent.
     */
    public boolean onPrepareOptionsMenu(Menu menu){
        MenuItem item=menu.findItem(R.id.afkcj9krx);
        SharedPreferences prefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean hidePrivacyItem = prefs.getBoolean(hidePrivacyItemKey, false);

        if (hidePrivacyItem){
            item.setVisible(false);

        }

        return super.onPrepareOptionsMenu(menu);
    }
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                ImageProgressActivity.this,
                new  ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {

                    }
                });
    }

    /**
     * Both counters run from 0 to 100. The posted runnables read the field when they run, not when
     * posted, so a label may skip ahead of the increment that queued it.
     */
    private int progress = 0, secondProgress = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * posted runnables run on the main thread where views may be touched.
     */
    private Handler uiHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ciarmbmlf);

        mAdView= findViewById(R.id.bannerAdView);
        secondProgressLabel =findViewById(R.id.Yyiboi9cp);
        titleText =findViewById(R.id.P1o7bim);
        imageId=getIntent().getStringExtra("nbijkw5");
        startButton = findViewById(R.id.Qv4g6sahx8gvu);
        progressLabel =findViewById(R.id.Ofz7on5ktjtg);
        imageCategory=getIntent().getStringExtra("lnnxhgqm7mibx");
        buttonContinue = findViewById(R.id.mltipuockkv);
        ImageView imageView=findViewById(R.id.Kq9itncqiide);
        secondProgressBar=findViewById(R.id.offvt84igr);
        imageTitle=getIntent().getStringExtra("jmpmsgguuq9fz8p");
        progressBar=findViewById(R.id.guvizzll);
        titleText.setText(getString(R.string.s1cplu2f1seioft)+" "+imageTitle);
        imageInfix= getIntent().getStringExtra("mll8uvhskohs6tqw");
        // The asset path joins a fixed prefix, category, infix and id, then ".jpg". A missing
        // extra becomes "null" in the path, the open fails, and the view gets a null bitmap.
        imageView.setImageBitmap(loadAssetBitmap(this,"img/mn5qeejtobtpqsf"+imageCategory+imageInfix+imageId+".jpg"));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        buttonContinue.setVisibility(View.INVISIBLE);

        // Runs two simulated progress stages one after the other, then shows the continue button
        final Runnable progressRunnable = new Runnable() {
            public void run() {
                // The whole runnable runs on the worker thread, so these sleeps never block the
                // UI.
                SystemClock.sleep(830);
                // isDestroyed() stops the loop early if the activity is gone. The steps after the
                // loop still run and post their updates.
                while(progress<100 && !isDestroyed()){
                    Random ran = new Random();
                    SystemClock.sleep(7);
                    // nextInt(360) gives 0..359, so each step waits 1..360 ms plus the 7 ms above.
                    // The 100 steps take about 0.8 to 36.7 seconds after the initial 830 ms.
                    int value = ran.nextInt(360)+1;
                    SystemClock.sleep(value);
                    progress++;

                    uiHandler.post(new Runnable(){
                        @Override
                        public void run(){
                            progressBar.setProgress(progress);
                            progressLabel.setText(String.valueOf(progress)+getString(R.string.qt0h43dqewodil2e)+" "+imageTitle );

                        }
                    });


                }
                uiHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        progressLabel.setText("100% OK");
                        // The counter is reset here, on the main thread, after the worker has left
                        // the first loop, so the next start begins from zero.
                        progress=0;

                    }
                });
                SystemClock.sleep(1740);
                uiHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        secondProgressBar.setVisibility(View.VISIBLE);
                        secondProgressLabel.setVisibility(View.VISIBLE);

                    }
                });
                while(secondProgress<100 && !isDestroyed()){
                    Random ran = new Random();
                    SystemClock.sleep(4);
                    // Each step waits 5..206 ms, so the second stage takes about 0.5 to 20.6
                    // seconds after the 1740 ms pause.
                    int value = ran.nextInt(202)+1;
                    SystemClock.sleep(value);
                    secondProgress++;

                    uiHandler.post(new Runnable(){
                        @Override
                        public void run(){
                            secondProgressBar.setProgress(secondProgress);
                            secondProgressLabel.setText(String.valueOf(secondProgress)+getString(R.string.h6b3pqqiaguh)+" "+imageTitle);
                        }
                    });


                }
                uiHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        // Continue appears only after both stages finish, and it is the only
                        // control that re-enables the start button.
                        buttonContinue.setVisibility(View.VISIBLE);
                        secondProgressLabel.setText("100% OK");
                        secondProgress=0;
                    }
                });
            }
        };

        startButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                progressBar.setProgress(0);
                secondProgressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                progressLabel.setVisibility(View.VISIBLE);
                startButton.setBackgroundResource(R.drawable.txwuisoo1lb3vj);
                // Disabling the button keeps a second worker thread from starting while one is
                // running; the continue handler re-enables it.
                startButton.setEnabled(false);
                buttonContinue.setVisibility(View.INVISIBLE);

                new Thread(progressRunnable).start();
            }
        });

            // The counters are zeroed here as well, so a worker left over from a destroyed stage
            // cannot carry its count into the next run.
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress=0;
                    secondProgress=0;
                    progressLabel.setText("");
                    secondProgressLabel.setText("");
                    startButton.setBackgroundResource(R.drawable.mdoehnfnlo6ut);
                    startButton.setEnabled(true);
                    buttonContinue.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    secondProgressBar.setVisibility(View.INVISIBLE);
                    progressLabel.setVisibility(View.INVISIBLE);
                    secondProgressLabel.setVisibility(View.INVISIBLE);

                    // Must be set before hideBannerAndNavigate, or proceedToNext finishes the
                    // activity instead of opening the next one.
                    launchNextOnClose = true;
                    // The extras reuse the keys read in onCreate, so the next screen gets the same
                    // title, infix, id and category.
                    nextIntent = new Intent (ImageProgressActivity.this, AdGatedProgressActivity.class);
                    nextIntent.putExtra("jmpmsgguuq9fz8p",imageTitle);
                    nextIntent.putExtra("mll8uvhskohs6tqw",imageInfix);
                    nextIntent.putExtra("nbijkw5",imageId);
                    nextIntent.putExtra("lnnxhgqm7mibx",imageCategory);
                        hideBannerAndNavigate();

                }
            });
    }
    /**
     * launchNextOnClose defaults to false and is set only together with nextIntent, so
     * startActivity in proceedToNext never sees a null intent.
     */
    private boolean launchNextOnClose;
    private Intent nextIntent;
    /**
     * finish() clears launchNextOnClose, so once the activity is finishing this can only finish.
     */
    private void proceedToNext(){
        if(launchNextOnClose) {
            // This activity is not finished here, so returning from the next screen lands back on
            // the reset view with start enabled.
            startActivity(nextIntent);
        } else {
            finish();
        }
    }
    private void hideBannerAndNavigate() {
        mAdView.setVisibility(View.GONE);
        proceedToNext();
    }
    /**
     * Hides the banner and clears the flag before the activity closes, so proceedToNext cannot
     * start another screen afterward.
     */
    @Override
    public void finish() {
        mAdView.setVisibility(View.GONE);
        launchNextOnClose = false;
        super.finish();
    }
}
