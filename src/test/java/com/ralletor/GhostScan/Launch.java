/*
 * Walks the app's screens one after another under Robolectric and saves a PNG of each. It builds
 * the first activity from the activity and extras system properties, idles the main looper six
 * seconds so delayed starts fire, draws the window's decor view and the latest dialog if it is
 * showing, then follows the next activity that screen started. The walk stops after eight screens
 * or when a screen starts nothing. Native graphics mode is needed so that drawing gives real
 * pixels.
 */
package com.ralletor.GhostScan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app under Robolectric from its launcher (or the activity named by -Dactivity, with
 * the string extras of -Dextras=key=value;key=value), follows each screen it opens, and writes a
 * PNG of each to target/screens. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        // Runs async tasks inline so their results are on screen before the picture is taken.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source gets 60 s of info, so sounds need no registration one by one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(),
                System.getProperty("activity", FlashActivity.class.getName()));
        // Example: -Dextras=type=5 adds the string extra "type" with value "5"; a pair with no '='
        // or with '=' first is skipped.
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Six seconds covers the 2 s splash delay and the 5 s scan delay, so their next
            // screens have started.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            write(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + screen + ": " + png);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                File dialogPng = new File(dir, screen + "-" + type.getSimpleName() + "-dialog.png");
                write(dialog.getWindow().getDecorView(), dialogPng);
                System.out.println("dialog: " + dialogPng);
            }
            // A null intent ends the loop.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }

    static void write(View view, File png) throws Exception {
        // Widths and heights are raised to at least 1, because createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
