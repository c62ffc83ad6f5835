/*
 * Walks through the app one screen at a time inside a single Robolectric test. Each turn of the
 * loop opens the activity named by the last started intent and runs the main looper until that
 * screen starts another activity or three seconds pass. It then prints the visible texts and saves
 * a PNG. The walk ends when a screen starts nothing, or when it starts an intent aimed outside the
 * app's package.
 */
package com.soldezo.islamiccards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldezo.islamiccards.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part. Starts the stand-in server, launches SplashActivity (with the
 * push extras of -Dlaunch.extras=key=value,...), follows each activity of the app that is started,
 * prints each screen's texts and any intent that leaves the app, and saves target/screens/*.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestApi.server().url());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(BuildConfig.APPLICATION_ID, SplashActivity.class.getName());
        // Properties are split on commas, and each pair is split on its first '='. "id=7,type=a=b"
        // gives id→"7" and type→"a=b". Parts without '=' are dropped, so an unset property adds no
        // extras.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        File screens = new File("target/screens");
        screens.mkdirs();
        // n numbers the screens in the saved file names, for example 2-CategoryActivity.png.
        for (int n = 1; intent != null; n++) {
            Activity activity = TestApi.open(intent);
            // Cleared here so the wait below can only end on an intent started by this screen.
            intent = null;
            // the screen works until it starts another or stays quiet for three seconds
            for (long end = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < end; ) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // getNextStartedActivity takes the intent off Robolectric's queue, so each one is
                // seen once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            View decor = activity.getWindow().getDecorView();
            // The bitmap is sized to the decor view as laid out. With NATIVE graphics mode,
            // drawing produces real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(screens, n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + png);
            // An intent with no component, or with another package's component, can't be opened
            // through TestApi.open. It is only printed, and the walk stops.
            if (intent != null && (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(BuildConfig.APPLICATION_ID))) {
                System.out.println("== leaves the app: " + intent + " " + intent.getExtras());
                intent = null;
            }
        }
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped, so only what the screen shows is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   | " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
