package com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrimex.zhang.reason.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.StubWebServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class dafeiqdyTest {

    /**
     * The activity of the latest launch; started() reads its started intents.
     */
    private dafeiqdy activity;

    @Before
    public void setUp() throws Exception {
        // Started in every test because one test stops it; reset so pages and requests from an
        // earlier test don't carry over.
        StubWebServer.start();
        StubWebServer.reset();
    }

    // serves the stand-in config with the given changes, launches, and waits until the config is handled
    private View launch(Object... changes) throws Exception {
        // The config file on disk is the base; each test changes only the keys it names.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/www/promo.example/config.json")), UTF_8));
        // Changes come as key, value pairs: launch("isOpen", false) sets isOpen to false. An odd
        // count throws.
        for (int i = 0; i < changes.length; i += 2) {
            config.put((String) changes[i], changes[i + 1]);
        }
        StubWebServer.put("promo.example/config.json", config.toString());
        return open();
    }

    // launches and waits until the config is handled
    private View open() throws InterruptedException {
        activity = Robolectric.buildActivity(dafeiqdy.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Polls for up to 200 × 25 ms = 5 s. The sleep gives the background fetch time to run and
        // idle() runs what it posted. Stops once the activity finishes (it went on to
        // MainActivity) or the "top" view shows the promo.
        for (int i = 0; i < 200 && !activity.isFinishing() && root.findViewWithTag("top") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return root;
    }

    /**
     * Each call takes the next started intent, or null when there is none left.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(View root, String tag) {
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }

    @Test
    public void offlineStartsMainActivityAndFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the promo is skipped at once and no request is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(dafeiqdy.class).setup().get();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(StubWebServer.requests().isEmpty());
    }

    @Test
    public void closedPromoStartsMainActivity() throws Exception {
        launch("isOpen", false);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void unreachableOrUnreadableConfigStartsMainActivity() throws Exception {
        // Both a server that is down and a reply that isn't JSON fall through to MainActivity.
        StubWebServer.stop();
        open();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        StubWebServer.start();
        StubWebServer.put("promo.example/config.json", "<html>portal</html>");
        open();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void neverShowMarkerSkipsThePromoOnlyWhenNoShareIsOwed() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // With the zxcs marker present and sss absent, the default config still shows the promo;
        // only isShare false lets it go straight on.
        new File(cache, "zxcs").createNewFile();
        new File(cache, "sss").delete();
        dafeiqdy.shareEnabled = false; // a fresh process has not read the config yet
        View root = launch();
        assertNotNull(root.findViewWithTag("top"));
        assertNull(started());
        launch("isShare", false);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Exactly one activity is started.
        assertNull(started());
        // Removed so later tests see the promo.
        new File(cache, "zxcs").delete();
    }

    @Test
    public void promoShowsTheConfigTextsAndHidesAnInvisibleButton() throws Exception {
        // The texts come from the stub config; threeVisible false removes the link button from the
        // layout rather than just hiding it.
        View root = launch("threeVisible", false);
        assertEquals("阿加莎全集", text(root, "top"));
        assertEquals("欢迎使用，分享给好友即可进入", text(root, "bottom"));
        assertEquals("加入Q群", text(root, "one"));
        assertEquals("分享解锁", text(root, "two"));
        assertEquals(View.VISIBLE, root.findViewWithTag("twobtn").getVisibility());
        assertEquals(View.GONE, root.findViewWithTag("threebtn").getVisibility());
    }

    @Test
    public void qqGroupButtonStartsTheQqIntent() throws Exception {
        View root = launch();
        // Renders the promo on white into target/promo.png so the screen can be looked at.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/promo.png"));
        root.findViewWithTag("onebtn").performClick();
        String uri = started().getDataString();
        // The group key is URL-encoded at the end of the link: k%3D is "k=".
        assertTrue(uri, uri.startsWith("mqqopensdkapi://bizAgent/qm/qr?") && uri.endsWith("k%3DpromoGroupKey01"));
    }

    @Test
    public void linkButtonStartsView() throws Exception {
        launch().findViewWithTag("threebtn").performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://promo.example/more.html", intent.getDataString());
    }

    @Test
    public void shareButtonSharesTwiceThenOpensMainActivity() throws Exception {
        View root = launch();
        // Each share click opens QQ sharing with the recommendation text; after two shares the
        // hint counts them and the button turns into "进入软件".
        for (int i = 0; i < 2; i++) {
            root.findViewWithTag("twobtn").performClick();
            Intent share = started();
            assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
            assertEquals("推荐一个读书软件：阿加莎全集", share.getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals("你已分享2次", text(root, "hint"));
        assertEquals("进入软件", text(root, "two"));
        root.findViewWithTag("twobtn").performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void withoutQqTheGroupAndShareButtonsLeaveThePromoOpen() throws Exception {
        // The share count is static and carries across tests in one process.
        dafeiqdy.shareCount = 0; // a fresh process has shared nothing
        View root = launch();
        // Makes starting an activity that nothing resolves throw, as on a device without QQ; both
        // buttons must then leave the promo open and the hint empty.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        root.findViewWithTag("onebtn").performClick();
        root.findViewWithTag("twobtn").performClick();
        assertFalse(activity.isFinishing());
        assertEquals("", text(root, "hint"));
    }
}
