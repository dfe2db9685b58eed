/*
 * Shows a chosen image with two simulated loading bars, then forwards that image's intent extras
 * to ImageProgressActivity behind an interstitial ad. onCreate reads four extras, builds the asset
 * path and wires the start and next buttons. The start button runs a worker thread that fills both
 * bars through the main-thread handler, and the next button arms launchNextOnClose before calling
 * showAdThenProceed. The interstitial is loaded on resume, and its load outcome starts the banner
 * load. Closing goes through finish, which shows a pending interstitial first; a one-time rating
 * dialog may also appear on creation.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class SplashActivity extends AppCompatActivity
{
	/**
	 * Built by the next button's click; goToNext reads it only after that click has set
	 * launchNextOnClose, so it is never read before it is built.
	 */
	private Intent nextIntent;
	/**
	 * Created during construction on the main thread, so runnables posted from the worker thread
	 * run on the UI thread.
	 */
	private Handler handler = new Handler();
	private Button startButton;
	/**
	 * True only between a next-button click and the following finish call, which resets it.
	 */
	private boolean launchNextOnClose;
	/**
	 * Written by the worker thread and read by the runnables it posts; reset to 0 after each bar
	 * fills and again on a next click.
	 */
	private int progress = 0;
	private int secondProgress = 0;
	private TextView titleText, progressLabel, secondProgressLabel;
	private Button nextButton;
	private ProgressBar progressBar, secondProgressBar;
	public static final String MENU_PREFS_NAME = "Okevgcy2n";
	public static final String RATE_PREFS_NAME = "mg0jgubh";
	private static final String RATE_DIALOG_SHOWN_KEY = "nk8dfoo7rsfedl6c";
	private static final String HIDE_PRIVACY_ITEM_KEY = "i79t3yvjtg3";

	/**
	 * Copied from the launching intent's extras and forwarded under the same keys; category, infix
	 * and id also make up the background image's asset name.
	 */
	String label, imageInfix, imageId, imageCategory;

	/**
	 * Non-null means an ad that is loaded and not yet shown; it is nulled on dismissal or show
	 * failure so onResume loads a replacement.
	 */
	private AdManagerInterstitialAd interstitialAd;
	private AdManagerAdView bannerAdView;
	/**
	 * Both dismissal and show failure go to goToNext. The banner is loaded in both the success and
	 * the failure callback, so it always waits for the interstitial's outcome.
	 */
	private void loadInterstitialAd()
	{
		AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

		AdManagerInterstitialAd.load(
				this,
				getString(R.string.j8jkjffd),
				adRequest,
				new AdManagerInterstitialAdLoadCallback()
				{
					@Override
					public void onAdLoaded(AdManagerInterstitialAd ad)
					{
						interstitialAd = ad;
						interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
						{
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError)
							{
								interstitialAd = null;
								goToNext();
							}
							@Override
							public void onAdDismissedFullScreenContent()
							{
								interstitialAd = null;
								goToNext();
							}
							@Override
							public void onAdShowedFullScreenContent()
							{
							}
						});
						loadBannerAd();
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError)
					{
						interstitialAd = null;
						loadBannerAd();
					}
				});
	}
	/**
	 * Hides the banner before the full-screen ad; with no loaded ad, it proceeds at once.
	 */
	private void showAdThenProceed() {
		bannerAdView.setVisibility(View.GONE);
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			goToNext();
		}
	}

	/**
	 * The lambda ignores form errors, so a failed form simply shows nothing.
	 */
	private void showPrivacyOptions()
	{
		UserMessagingPlatform.showPrivacyOptionsForm(
				this,
				(FormError formError) -> {
					// Ошибки формы игнорируются
				}
		);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Загружаем инста только если ещё не загружена / не показана
		if (interstitialAd == null) {
			loadInterstitialAd();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.vzjoplk41b, menu);

		return true;
	}

	/**
	 * After the ad, ImageProgressActivity is started only when the next button set the flag; this
	 * activity stays open behind it.
	 */
	private void goToNext() {
		if (launchNextOnClose) {
			startActivity(nextIntent);
		} else {
			finish();
		}
	}

	/**
	 * The banner only becomes visible in onAdLoaded; a failed load leaves its visibility
	 * unchanged.
	 */
	private void loadBannerAd()
	{
		AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		bannerAdView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				bannerAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
			}
		});
	}

	/**
	 * Every close passes through here. With a pending ad, the ad is shown and its dismissal calls
	 * goToNext; the flag is now false, so goToNext calls finish again, the ad field is null, and
	 * super.finish runs.
	 */
	@Override
	public void finish() {
		bannerAdView.setVisibility(View.GONE);
		// Reset so that a close triggered from the ad callbacks finishes this activity rather than
		// opening ImageProgressActivity.
		launchNextOnClose = false;
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			super.finish();
		}
	}

	/**
	 * Returns null when the asset cannot be opened, and also when BitmapFactory cannot decode its
	 * bytes.
	 */
	public static Bitmap loadAssetBitmap(Context context, String filename)
	{
		AssetManager am = context.getResources().getAssets();
		InputStream is;
		Bitmap bitmap = null;

		try
		{
			is = am.open(filename);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		return(bitmap);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// An absent key reads as false, so the privacy item stays visible until the flag is stored
		// as true.
		MenuItem privacyItem = menu.findItem(R.id.afkcj9krx);
		SharedPreferences menuPrefs = getSharedPreferences(MENU_PREFS_NAME, MODE_PRIVATE);

		if(menuPrefs.getBoolean(HIDE_PRIVACY_ITEM_KEY, false))
		{
			privacyItem.setVisible(false);
		}

		return(super.onPrepareOptionsMenu(menu));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmx7f3rjlrm);

		bannerAdView = findViewById(R.id.bannerAdView);

		secondProgressLabel = findViewById(R.id.Yyiboi9cp);

		titleText = findViewById(R.id.P1o7bim);

		imageId = getIntent().getStringExtra("nbijkw5");

		startButton = findViewById(R.id.Kronr6vqpc4ro);
		progressLabel = findViewById(R.id.Ofz7on5ktjtg);
		imageCategory = getIntent().getStringExtra("lnnxhgqm7mibx");
		nextButton = findViewById(R.id.mltipuockkv);
		ImageView backgroundImage = findViewById(R.id.Kq9itncqiide);

		// Полоска загрузки
		secondProgressBar = findViewById(R.id.offvt84igr);
		
		label = getIntent().getStringExtra("jmpmsgguuq9fz8p");

		// Полоска индикации загрузки
		progressBar = findViewById(R.id.guvizzll);
		
		titleText.setText(getString(R.string.hkyfruumiht4nj8) + " " + label);
		imageInfix = getIntent().getStringExtra("mll8uvhskohs6tqw");

		// Category, infix and id are joined with no separators: category a, infix b and id 3 give
		// a name ending in ab3.jpg. A missing extra concatenates as "null".
		backgroundImage.setImageBitmap(loadAssetBitmap(this, "img/mn5qeejtobtpqsf" + imageCategory + imageInfix + imageId + ".jpg"));
		backgroundImage.setAdjustViewBounds(true);
		backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		nextButton.setVisibility(View.INVISIBLE);

		// Runs on a separate thread so its sleeps never block the UI; views are touched only
		// inside runnables posted to handler.
		final Runnable progressRunnable = new Runnable()
		{
			public void run()
			{
				SystemClock.sleep(707);

				// Stops early once the activity is destroyed, so the thread does not outlive the
				// screen.
				while(progress < 100 && !isDestroyed())
				{
					Random r = new Random();

					SystemClock.sleep(7);
					// Each step sleeps 7 ms plus 1 to 385 ms, so 8 to 392 ms. The 100 steps take
					// between 0.8 and 39.2 seconds, about 20 seconds on average.
					int n = r.nextInt(385) + 1;
					SystemClock.sleep(n);

					progress += 1;

					handler.post(new Runnable()
					{
						public void run()
						{
							progressBar.setProgress(progress);
							progressLabel.setText(String.valueOf(progress) + getString(R.string.Atj4gct7swhtl) + " " + label);
						}
					});
				}

				// Здесь завершаем первую полоску и показываем вторую
				handler.post(new Runnable()
				{
					public void run()
					{
						progressLabel.setText("100% OK");
						// Resets on the UI thread only after the first bar is full, so the next
						// run starts from zero.
						progress = 0;
					}
				});
				SystemClock.sleep(1688);

				handler.post(new Runnable()
				{
					public void run()
					{
						secondProgressBar.setVisibility(View.VISIBLE);
						secondProgressLabel.setVisibility(View.VISIBLE);
					}
				});

				while(secondProgress < 100 && !isDestroyed())
				{
					Random r = new Random();

					SystemClock.sleep(4);
					// Each step sleeps 5 to 209 ms, so the second bar takes about 10.7 seconds on
					// average.
					int n = r.nextInt(204) + 1;
					SystemClock.sleep(n);

					secondProgress += 1;

					handler.post(new Runnable()
					{
						public void run()
						{
							secondProgressBar.setProgress(secondProgress);
							secondProgressLabel.setText(String.valueOf(secondProgress) + getString(R.string.j5mdqhen0rbzd2uj) + " " + label);
						}
					});
				}

				handler.post(new Runnable()
				{
					public void run()
					{
						// The next button appears only after both bars are full; it is made
						// invisible on creation and on every start click.
						nextButton.setVisibility(View.VISIBLE);
						secondProgressLabel.setText("100% OK");
						secondProgress = 0;
					}
				});
			}
		};
		SharedPreferences prefs = getSharedPreferences(RATE_PREFS_NAME, Context.MODE_PRIVATE);
		// rate only if not shown on this install before...
		// rate only after rate date
		long unixTime = System.currentTimeMillis() / 1000L;
		// Disabling the start button keeps a single worker thread running; only a next click
		// enables it again.
		startButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				progressBar.setProgress(0);
				secondProgressBar.setProgress(0);
				progressBar.setVisibility(View.VISIBLE);
				progressLabel.setVisibility(View.VISIBLE);
				startButton.setBackgroundResource(R.drawable.txwuisoo1lb3vj);
				startButton.setEnabled(false);
				nextButton.setVisibility(View.INVISIBLE);
				new Thread(progressRunnable).start();
			}
		});
		// The dialog shows only when the current time in seconds, such as 1234 from 1,234,567 ms,
		// exceeds the number in the resource and the shown flag is unset. The resource must parse
		// as a long, or parseLong throws.
		if( (unixTime > Long.parseLong(getString(R.string.Wi6bo31ncdyb8vkug)))
				&& (false == prefs.getBoolean(RATE_DIALOG_SHOWN_KEY, false)) )
		{
			try
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				final LayoutInflater factory = (LayoutInflater)(getSystemService(LAYOUT_INFLATER_SERVICE));
				final View dialogView = factory.inflate(R.layout.cllvjq2zonetekov, null);
				final RatingBar ratingBar = dialogView.findViewById(R.id.kjzk1zzowhn2v);

				// Not cancelable, so only the positive button closes the dialog.
				builder.setCancelable(false);
				builder.setPositiveButton(getString(R.string.trkp7moypvxoo3v), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// A rating of 4 or more opens the store listing through the market URI,
						// falling back to the web URL when no app handles it; lower ratings get a
						// toast.
						if(ratingBar.getRating() >= 4.0f)
						{
							try
							{
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
							}
							catch(ActivityNotFoundException e)
							{
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
							}
						}
						else
						{
							Toast.makeText(SplashActivity.this, getString(R.string.Kll5a9my), Toast.LENGTH_LONG).show();
						}
					}
				});
				builder.setMessage(getString(R.string.ijzyojr3vhsht));
				builder.setTitle(getString(R.string.Acwvqhydzel0));
				builder.setView(dialogView);
				builder.show();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// Prevent this from showing again
			prefs.edit().putBoolean(RATE_DIALOG_SHOWN_KEY, true).commit();
		}
		
		// При нажатии на эту кнопку запускаем следующую активность
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p1)
			{
				// Resets the screen to its initial state, so it looks unused when the user returns
				// from ImageProgressActivity.
				progress = 0;
				secondProgress = 0;

				progressLabel.setText("");
				secondProgressLabel.setText("");

				startButton.setBackgroundResource(R.drawable.mdoehnfnlo6ut);
				startButton.setEnabled(true);
				nextButton.setVisibility(View.INVISIBLE);

				progressBar.setVisibility(View.INVISIBLE);
				secondProgressBar.setVisibility(View.INVISIBLE);
				progressLabel.setVisibility(View.INVISIBLE);
				secondProgressLabel.setVisibility(View.INVISIBLE);

				// Tells goToNext to start ImageProgressActivity once the interstitial is dismissed or
				// skipped.
				launchNextOnClose = true;

				// Passes on the same four extras under the keys onCreate read them from.
				nextIntent = new Intent(SplashActivity.this, ImageProgressActivity.class);
				nextIntent.putExtra("jmpmsgguuq9fz8p", label);
				nextIntent.putExtra("mll8uvhskohs6tqw", imageInfix);
				nextIntent.putExtra("nbijkw5", imageId);
				nextIntent.putExtra("lnnxhgqm7mibx", imageCategory);

				showAdThenProceed();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returns true for every item, including unknown ids, and swallows exceptions from opening
		// the link or the privacy form.
		int id = item.getItemId();

		if(id == R.id.hxsk8kk)
		{
			Uri uri = Uri.parse(getString(R.string.xwkc4ms));

			try
			{
				Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(viewIntent);
			}
			catch(Exception e)
			{}
		}
		// если нажат пункт настроек конфиденциальности
		else if(id == R.id.afkcj9krx)
		{
			try
			{
				showPrivacyOptions();
			}
			catch(Exception e)
			{}
		}

		return(true);
	}
}
