/*
 * The walk begins with the package manager's launch intent and builds that activity through
 * setup(). It prints the activity's visible texts, draws its decor view into a PNG and takes the
 * next intent the activity started, stopping when one starts nothing. No view is ever clicked, so
 * only activities started during setup() are followed. A launcher screen that opens MainActivity
 * at once leads there, and MainActivity starts nothing until clicked, so the walk ends.
 */
package com.eltara.my_girlfriend_mod_mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android's launcher does, follows each activity it opens until it rests, and
 * prints each screen's texts and writes a PNG of it under target/screens. Run by the README's start
 * command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Printed once, before any activity is built, so only lines logged at process start
        // appear.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AppMetrica")) {
            System.out.println("Log AppMetrica: " + log.msg);
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        while (intent != null) {
            // The launch intent names its class explicitly; asSubclass throws if that class is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen " + type.getSimpleName() + ":" + texts);
            // setup() has made the window visible and laid it out; a zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Named by the simple class name, so a class met twice overwrites its earlier image.
            File png = new File(screens, type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Pre-order walk: a view that is not VISIBLE is skipped with all its children, and each
     * non-empty TextView, buttons included, adds " [text]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
