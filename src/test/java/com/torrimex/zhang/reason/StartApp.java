package com.torrimex.zhang.reason;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubWebServer;

/**
 * The start run (README): the app from its launcher activity as a phone starts it, with the stand-in
 * web server up, followed to the book list, whose screen is saved to target/start-booklist.png.
 * Not part of the test suite (its name matches no test pattern): run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubWebServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Takes whatever activity the manifest names as launcher, not a fixed class.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        // the promo screen, when the config opens it: a phone user taps the share button until it enters the app
        for (int i = 0; i < 400 && (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            View two = root.findViewWithTag("twobtn");
            if (two != null) {
                two.performClick();
            }
            // getNextStartedActivity removes the intent it returns, so a start of another activity
            // is printed and the wait goes on.
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("start: the launcher started " + next.getComponent().getClassName());
            }
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric starts no activity from an intent by itself, so MainActivity is built from
        // the captured one.
        MainActivity list = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = list.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-booklist.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // bookIndex is the book the list opened on.
        System.out.println("start: book list of " + AppSettings.shortTitles[AppSettings.bookIndex] + " saved to target/start-booklist.png");
        StubWebServer.stop();
    }
}
