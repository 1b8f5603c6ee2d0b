package com.torrimex.zhang.reason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.bean.BookBean;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;
import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ConversionType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import mutil.OnlineDialog;
import stubs.StubWebServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * AppSettings fields are static and outlive a test, so the conversion changed by the Taiwan
     * test is put back here. The server is stopped in case a test left it running.
     */
    @After
    public void tearDown() {
        StubWebServer.stop();
        AppSettings.chineseConversionTypeIndex = 0;
        AppSettings.conversionType = ConversionType.NNC;
    }

    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted during setup before the asserts read the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The decor view must already be laid out. A width or height of 0 makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    private static void savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Polls every 50 ms with real sleeps, so work done off the main looper can arrive. Returns
     * null when no dialog appears before the deadline. The latest dialog stays set until
     * ShadowAlertDialog.reset().
     */
    private static AlertDialog waitForDialog(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        return null;
    }

    @Test
    public void listShowsBookZeroInSections() throws Exception {
        MainActivity activity = start().get();
        ListView list = activity.findViewById(R.id.essayNameListView);

        assertEquals("斯泰尔斯庄园奇案", activity.toolbar.getTitle().toString());
        // Two chapters in the first section plus one in the second. A header shows only on the
        // first row of a section.
        assertEquals(3, list.getCount());
        assertEquals("第一部分", text(list.getChildAt(0), R.id.list_section_header));
        assertEquals("第一章", text(list.getChildAt(0), R.id.list_section_title1));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.list_section_header).getVisibility());
        assertEquals("第二部分", text(list.getChildAt(2), R.id.list_section_header));
        assertEquals("第三章", text(list.getChildAt(2), R.id.list_section_title1));
        savePng(activity, "list-main.png");
    }

    @Test
    public void drawerItemFiveShowsBookFive() throws Exception {
        MainActivity activity = start().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Clicks every ImageButton in the toolbar; the drawer is expected to open from one of
        // them.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        savePng(activity, "list-drawer.png");

        ListView navList = (ListView) ((ViewGroup) activity.navigationView).getChildAt(0);
        // Menu item n sits at list position n + 1, as the check on item 5 below bears out.
        navList.performItemClick(null, 1 + 5, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("ABC谋杀案", activity.toolbar.getTitle().toString());
        ListView list = activity.findViewById(R.id.essayNameListView);
        assertEquals(2, list.getCount());
        assertEquals("第二章", text(list.getChildAt(1), R.id.list_section_title1));
        // Item 73 comes after the 73 book items (0 to 72). Clicking it must leave book 5 checked.
        navList.performItemClick(null, 1 + 73, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("设置 is not checked", activity.navigationView.getMenu().getItem(73).isChecked());
        assertTrue(activity.navigationView.getMenu().getItem(5).isChecked());
    }

    @Test
    public void taiwanConversionGivesTraditionalTitles() {
        // The conversion is changed while stopped, so the titles must be redone on restart without
        // recreating the activity.
        ActivityController<MainActivity> controller = start().pause().stop();
        AppSettings.chineseConversionTypeIndex = 1;
        AppSettings.conversionType = ConversionType.S2TW;
        MainActivity activity = controller.restart().resume().get();

        assertEquals("斯泰爾斯莊園奇案", activity.toolbar.getTitle().toString());
        assertEquals("斯泰爾斯莊園奇案", activity.navigationView.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void chapterTapOpensReaderAndStopSavesChapter() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.essayNameListView);
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("第二章", ((BookBean) intent.getSerializableExtra("recommendBooksBean")).chapterName);
        controller.pause().stop();
        // On stop, the tapped position is saved under "<book title>EssayIndex" in MyPrefsFile.
        assertEquals(1, activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("斯泰尔斯庄园奇案EssayIndex", -1));
    }

    @Test
    public void onlineMessageShownInDialog() throws Exception {
        StubWebServer.start();
        MainActivity activity = start().get();
        AlertDialog dialog = waitForDialog(5000);
        assertNotNull(dialog);
        // Read from the stub server's files relative to the working directory, and trimmed.
        String expected = new String(Files.readAllBytes(Paths.get("stubs/www/online-info.example/message.txt")),
                StandardCharsets.UTF_8).trim();
        assertEquals(expected, shadowOf(dialog).getMessage().toString());
        // The reset makes a later non-null result mean a new dialog. A finishing activity must get
        // none.
        ShadowAlertDialog.reset();
        activity.finish();
        OnlineDialog.show(activity, "http://online-info.example/message.txt");
        assertNull(waitForDialog(1500));
    }

    @Test
    public void noDialogWhenServerDown() throws Exception {
        // Stopped explicitly, so no server is left up by an earlier test.
        StubWebServer.stop();
        start();
        assertNull(waitForDialog(1500));
    }
}
