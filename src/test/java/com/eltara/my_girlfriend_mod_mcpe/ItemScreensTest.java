/*
 * Each test starts one screen of the item chain with the same four string extras and checks its
 * title and image. It then runs the screen's controls and checks that the started intent names the
 * next screen and repeats the extras, in the order SplashActivity, ImageProgressActivity,
 * AdGatedProgressActivity, LoadingActivity. Bars end on worker threads, hence waitUntilShown. The
 * ads classes under stubs post their callbacks to the main looper, so one more idle delivers an
 * interstitial's dismissal.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chain of four screens of an item. */
@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {

    /** The intent that the mods menu builds for its third item. */
    private static Intent itemIntent(Class<? extends Activity> screen) {
        // All four extras are strings. assertSameItem compares exactly these keys, and the titles
        // below are checked to end in the "Mod" set here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("lnnxhgqm7mibx", "2");
        intent.putExtra("mll8uvhskohs6tqw", "for");
        intent.putExtra("nbijkw5", "3");
        intent.putExtra("jmpmsgguuq9fz8p", "Mod");
        return intent;
    }

    /**
     * setup() carries the screen through resume, so anything a screen starts on create or resume
     * is already running.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, itemIntent(screen)).setup().get();
    }

    /** Idles the main looper until the worker threads' posts make the view visible. */
    private static void waitUntilShown(View view) throws InterruptedException {
        // Real sleeps let the worker threads progress while idle() runs what they posted to the
        // paused main looper. 12000 rounds of 10 ms cap the wait near 120 seconds before the
        // assertion fails.
        for (int i = 0; i < 12000 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Bitmap image(Activity activity) {
        // A null drawable would throw here, so the missing-extras test relies on a BitmapDrawable
        // whose bitmap is null.
        ImageView image = activity.findViewById(R.id.Kq9itncqiide);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** Start runs both bars to the end, then the next button shows. */
    private static void runBars(Activity screen, int startButton) throws InterruptedException {
        View start = screen.findViewById(startButton);
        start.performClick();
        // Checked before any idling, so the click itself must disable the start button.
        assertFalse(start.isEnabled());
        waitUntilShown(screen.findViewById(R.id.mltipuockkv));
        assertEquals("100% OK", text(screen, R.id.Ofz7on5ktjtg));
        assertEquals("100% OK", text(screen, R.id.Yyiboi9cp));
    }

    /**
     * Only the reference intent's keys are compared, by string value, with the key as the message.
     * Extra keys on the next intent pass unchecked.
     */
    private static void assertSameItem(Intent next, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Intent item = itemIntent(screen);
        for (String key : item.getExtras().keySet()) {
            assertEquals(key, item.getStringExtra(key), next.getStringExtra(key));
        }
    }

    @Test
    public void firstScreenShowsItemRunsBarsAndOpensSecondAfterTheAd() throws InterruptedException {
        SplashActivity screen = start(SplashActivity.class);
        assertEquals(screen.getString(R.string.hkyfruumiht4nj8) + " Mod", text(screen, R.id.P1o7bim));
        Bitmap expected = SplashActivity.loadAssetBitmap(screen, "img/mn5qeejtobtpqsf2for3.jpg");
        assertTrue(image(screen).sameAs(expected));

        runBars(screen, R.id.Kronr6vqpc4ro);
        screen.findViewById(R.id.mltipuockkv).performClick();
        // The held interstitial is shown first; the next screen opens on its dismissal.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Delivers the interstitial's posted show and dismissal, after which the next screen is
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        assertSameItem(shadowOf(screen).getNextStartedActivity(), ImageProgressActivity.class);
        // After leaving, the first screen stays open with its start button enabled again.
        assertTrue(screen.findViewById(R.id.Kronr6vqpc4ro).isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void secondScreenRunsBarsAndContinuesToTheThird() throws InterruptedException {
        ImageProgressActivity screen = start(ImageProgressActivity.class);
        assertEquals(screen.getString(R.string.s1cplu2f1seioft) + " Mod", text(screen, R.id.P1o7bim));
        assertNotNull(image(screen));

        runBars(screen, R.id.Qv4g6sahx8gvu);
        screen.findViewById(R.id.mltipuockkv).performClick();
        // No idle is needed: this screen starts the third at once, with no interstitial before it.
        assertSameItem(shadowOf(screen).getNextStartedActivity(), AdGatedProgressActivity.class);
    }

    @Test
    public void thirdScreenRunsBarsAndOpensTheFinalScreenAfterTheAd() throws InterruptedException {
        AdGatedProgressActivity screen = start(AdGatedProgressActivity.class);
        assertEquals(screen.getString(R.string.znwtc3y) + " Mod", text(screen, R.id.P1o7bim));
        assertNotNull(image(screen));

        runBars(screen, R.id.az9yq33bqsyide);
        screen.findViewById(R.id.mltipuockkv).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertSameItem(shadowOf(screen).getNextStartedActivity(), LoadingActivity.class);
    }

    @Test
    public void finalScreenRunsItsBarThenShowsTheMessageAndContinueCloses() throws InterruptedException {
        LoadingActivity screen = start(LoadingActivity.class);
        assertNotNull(image(screen));
        View message = screen.findViewById(R.id.F6yjturvnlu3);
        View next = screen.findViewById(R.id.Gpacvrill4txumly8);

        // This screen has no start button. Its single bar runs from setup, and the button and
        // message appear once the bar ends.
        waitUntilShown(next);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("100% OK", text(screen, R.id.Ofz7on5ktjtg));
        assertEquals(screen.getString(R.string.laezr6mz) + " Mod "
                + screen.getString(R.string.Wqsinqgfmvl8ne8qc), text(screen, R.id.F6yjturvnlu3));
        next.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingExtrasGiveAnEmptyImageNotACrash() {
        // Built without an intent, so every extra is missing: the title ends in the text null, and
        // image() must give null rather than throw.
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(screen.getString(R.string.hkyfruumiht4nj8) + " null", text(screen, R.id.P1o7bim));
        assertNull(image(screen));
    }
}
