package com.torrimex.zhang.reader.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.torrimex.zhang.book.page.anim.ScrollPageAnim;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.bean.BookBean;
import com.torrimex.zhang.reader.pageview.PageLoader;
import com.torrimex.zhang.reader.pageview.PageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {

    /**
     * essayIndex is set before the build, as the activity opens at launch the chapter it names.
     */
    static ActivityController<ReadActivity> open(int chapter) {
        AppSettings.essayIndex = chapter;
        return Robolectric.buildActivity(ReadActivity.class, intent(chapter)).setup();
    }

    static Intent intent(int chapter) {
        BookBean book = new BookBean();
        // The intent carries the chapter by name, taken from essayNames.
        book.chapterName = AppSettings.essayNames.get(chapter);
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("recommendBooksBean", book);
    }

    static PageView pageView(ActivityController<ReadActivity> controller) {
        // The PageView is the first child of the content view.
        return (PageView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    static void save(PageView view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // A tap (one point) or a drag through the points: across the page, or up and down in scroll mode (3).
    static void touch(PageView view, float... points) {
        // A single point gives down and up at the same spot; n points give down, n-1 moves and an
        // up at the last, 10 ms apart. Points are x at 60% height, or y in scroll mode.
        long t = SystemClock.uptimeMillis();
        boolean up = AppSettings.pageMode == 3 && points.length > 1;
        float y = view.getHeight() * 0.6f;
        for (int i = 0; i <= points.length; i++) {
            float p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, up ? y : p, up ? p : y, 0));
        }
        // One second lets the turn animation finish; computeScroll then applies where it ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.computeScroll();
    }

    @Test
    public void opensTheChapterOnPageOneOfSeveral() throws Exception {
        AppSettings.screenOrientationType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; // 横屏, as the settings spinner sets it
        ActivityController<ReadActivity> controller = open(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        PageView view = pageView(controller);
        save(view, "read_page1.png");
        // Opens on page 1 of a chapter with more than one page.
        assertEquals(1, AppSettings.currentPage);
        assertTrue(AppSettings.pageCount > 1);
    }

    @Test
    public void tapsAndDragsTurnPagesInEveryMode() {
        // Modes 0 to 4. In each: tap near the right goes forward, tap near the left goes back,
        // drags do the same, and a drag that turns back is given up.
        for (int mode = 0; mode < 5; mode++) {
            AppSettings.pageMode = mode;
            ActivityController<ReadActivity> controller = open(0);
            PageView view = pageView(controller);
            int w = view.getWidth();
            String page1 = view.getPageLoader(true).getPageText();
            touch(view, w * 0.9f);
            assertEquals("tap next, mode " + mode, 2, AppSettings.currentPage);
            touch(view, w * 0.1f);
            assertEquals("tap back, mode " + mode, 1, AppSettings.currentPage);
            touch(view, w * 0.8f, w * 0.2f);
            assertEquals("drag next, mode " + mode, 2, AppSettings.currentPage);
            touch(view, w * 0.2f, w * 0.8f);
            assertEquals("drag back, mode " + mode, 1, AppSettings.currentPage);
            touch(view, w * 0.8f, w * 0.4f, w * 0.6f);
            assertEquals("drag given up, mode " + mode, 0, view.getPageRange()[1]);
            // A drag that is given up leaves the first page's text in place.
            assertEquals(page1, view.getPageLoader(true).getPageText());
            // Destroyed before the next mode opens its own activity.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void chapterEndTurnsIntoTheNextChapterAndTheBookEndToasts() {
        PageView view = pageView(open(0));
        // setScale(100) puts the view on the chapter's last page, as the next line checks.
        view.setScale(100);
        assertEquals(AppSettings.pageCount, AppSettings.currentPage);
        // Going on from the last page opens page 1 of the next chapter, and the book's chapter
        // index records it.
        touch(view, 300);
        assertArrayEquals(new int[]{1, 0}, Arrays.copyOf(view.getPageRange(), 2));
        assertEquals(1, AppSettings.currentPage);
        assertEquals(1, (int) AppSettings.essayIndexes.get(AppSettings.bookIndex));
        // Chapter 2 is the last, so going on only toasts and stays in it.
        view = pageView(open(2));
        view.setScale(100);
        touch(view, 300);
        assertEquals("没有下一页啦", ShadowToast.getTextOfLatestToast());
        assertEquals(2, view.getPageRange()[0]);
    }

    @Test
    public void reopeningTheChapterContinuesOnTheSamePage() {
        ActivityController<ReadActivity> controller = open(0);
        touch(pageView(controller), 300);
        touch(pageView(controller), 300);
        assertEquals(3, AppSettings.currentPage);
        controller.pause().stop().destroy();
        // Cleared so the 3 after reopening comes from the saved position, not the leftover value.
        AppSettings.currentPage = 0;
        open(0);
        assertEquals(3, AppSettings.currentPage);
    }

    @Test
    public void publicCallsMoveAndRedrawTheOpenPage() {
        PageView view = pageView(open(0));
        PageLoader loader = view.getPageLoader(true);
        assertTrue(loader.canGoNext());
        // The range and text read after canGoNext are taken as page 2; after canGoPrev,
        // moveToPosition(page2) must bring back both.
        int[] page2 = view.getPageRange().clone();
        String text2 = loader.getPageText();
        assertTrue(loader.canGoPrev());
        view.moveToPosition(page2);
        assertArrayEquals(page2, view.getPageRange());
        assertEquals(text2, loader.getPageText());
        loader.setTheme(10);
        // The pixel at x 1, half way down, shows background: theme 10 gives palette colour 10, and
        // night mode overrides it with 0xFF222222.
        assertEquals(AppSettings.colorPalette[10], view.getCurrentBitmap().getPixel(1, view.getHeight() / 2));
        loader.setNightMode(true);
        assertEquals(0xFF222222, view.getCurrentBitmap().getPixel(1, view.getHeight() / 2));
        loader.setPageStyle(3);
        assertTrue(view.getPageAnimation() instanceof ScrollPageAnim);
    }

    // A chapter file that can't be read opens nothing, and a failed load is tried again by the next one.
    @Test
    public void aChapterThatFailsToOpenIsNotShownAndLoadsLater() {
        PageLoader loader = pageView(open(0)).getPageLoader(true);
        // A copy, so changing chapter 1 to a missing file leaves the list it was copied from as it
        // was.
        AppSettings.essays = new ArrayList<>(AppSettings.essays);
        AppSettings.essays.set(1, "missing");
        // A chapter file that can't be read opens nothing and returns 0.
        assertEquals(0, loader.openChapter(1, new int[]{0, 0}));

        // One past the last chapter, so the load at launch fails; loadChapter(0) afterwards must
        // still load.
        AppSettings.essayIndex = AppSettings.essayNames.size();
        PageView view = pageView(Robolectric.buildActivity(ReadActivity.class, intent(0)).setup());
        AppSettings.essayIndex = 0;
        view.loadChapter(0);
        view.refreshPage();
        assertTrue(view.getPageLoader(true).getPageText().length() > 0);
    }

    @Test
    public void largerFontGivesMorePages() {
        open(0);
        int pages16 = AppSettings.pageCount;
        // A larger font than the first run's 16 must give more pages.
        AppSettings.fontSize = 24;
        open(0);
        assertTrue(AppSettings.pageCount + " > " + pages16, AppSettings.pageCount > pages16);
    }

    // Vertical text stands in columns: more gaps across the page than down it.
    @Test
    public void verticalTextIsDrawnInColumns() throws Exception {
        // 1 is vertical text.
        AppSettings.textDirection = 1;
        PageView view = pageView(open(0));
        save(view, "read_vertical.png");
        Bitmap page = view.getCurrentBitmap();
        // Columns give more than twice as many ink runs across the page as down it.
        assertTrue(inkRuns(page, true) > 2 * inkRuns(page, false));
    }

    /**
     * Counts runs of consecutive columns (across) or rows with at least one pixel other than the
     * top-left one, taken as background: inked columns 3 to 5 and 9 make 2 runs.
     */
    static int inkRuns(Bitmap page, boolean across) {
        int runs = 0;
        boolean inked = false;
        int n = across ? page.getWidth() : page.getHeight();
        for (int i = 0; i < n; i++) {
            boolean ink = false;
            // Stops at the first inked pixel in the line.
            for (int j = 0; j < (across ? page.getHeight() : page.getWidth()) && !ink; j++) {
                ink = page.getPixel(across ? i : j, across ? j : i) != page.getPixel(0, 0);
            }
            runs += ink && !inked ? 1 : 0;
            inked = ink;
        }
        return runs;
    }
}
