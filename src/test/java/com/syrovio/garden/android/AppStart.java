/*
 * Drives the app from launch to the first screen that starts nothing else, against the stub
 * server, and saves that screen as a PNG. Each followed screen is built from the exact intent the
 * previous one started.
 */
package com.syrovio.garden.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.syrovio.garden.android.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The README's start command (not part of the test run): starts the launcher under Robolectric
 * against the backend stand-in, leaves the splash by its skip button, follows the screens it opens, and saves a picture of the screen it
 * reaches to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        // setup() runs the activity through create, start and resume so its views exist.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric plays no video, so the splash is left as a user does: its count-down runs out
        // and the skip button is tapped
        settle();
        activity.findViewById(R.id.tv_skip).performClick();
        // At most 10 hops. The loop stops early at the first screen that starts no other activity.
        for (int screen = 0; screen < 10; screen++) {
            settle();
            // getNextStartedActivity removes the intent it returns, so each start is followed
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // Needs an explicit intent: its component names the class to build, and passing the
            // intent on keeps its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        settle();
        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup and settle, so its width and height give the
        // bitmap size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if it does not exist yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Reached " + activity.getClass().getName() + "; picture in " + out.getAbsolutePath());
    }

    /** Lets the screen's timers run and its requests to the stand-in answer. */
    private static void settle() throws InterruptedException {
        // Thirty rounds move the main looper's clock on by 15 s in 500 ms steps. The real 100 ms
        // sleeps, 3 s in total, let work on other threads finish and post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
