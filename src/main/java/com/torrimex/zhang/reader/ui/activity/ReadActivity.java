package com.torrimex.zhang.reader.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.tts.control.MySynthesizer;
import com.baidu.tts.listener.MessageListener;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.bean.BookBean;
import com.torrimex.zhang.reader.pageview.PageListener;
import com.torrimex.zhang.reader.pageview.PageLoader;
import com.torrimex.zhang.reader.pageview.PageView;
import com.torrimex.zhang.reader.store.BookmarkStore;
import com.torrimex.zhang.reader.view.page.PageEventListener;
import com.torrimex.zhang.reason.df.R;

public class ReadActivity extends Activity implements PageListener, PageEventListener {
    private PageView pageView;
    private PageLoader pageLoader;
    private boolean reading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(AppSettings.screenOrientationType);
        BookBean book = (BookBean) getIntent().getSerializableExtra("recommendBooksBean");
        pageView = new PageView(this, book.chapterName, AppSettings.essays, this);
        pageLoader = pageView.getPageLoader(true);
        pageView.setPageListener(this);
        pageView.loadChapter(AppSettings.essayIndex);
        setContentView(pageView);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
    }

    // The page drawn last is saved as it is drawn; a drag given up goes back without a drawing, so save on leaving.
    @Override
    protected void onPause() {
        super.onPause();
        int[] position = pageView.getPageRange();
        BookmarkStore.getInstance().saveProgress(AppSettings.essayNames.get(position[0]).replace(",", ""), position[0], position[1], position[2], AppSettings.progress);
    }

    @Override
    protected void onDestroy() {
        if (AppSettings.synthesizer != null) {
            AppSettings.synthesizer.release();
            AppSettings.synthesizer = null;
        }
        super.onDestroy();
    }

    // Read aloud: the centre tap reads the page on screen, a second tap stops.
    @Override
    public void onCenterTap() {
        if (reading) {
            reading = false;
            AppSettings.synthesizer.stop();
            return;
        }
        if (AppSettings.synthesizer == null) {
            AppSettings.synthesizer = new MySynthesizer(this, new PageReadListener());
        }
        reading = true;
        AppSettings.synthesizer.speak(pageLoader.getPageText(), "0");
    }

    // A page read to its end turns the page and reads the new one; the book's end stops.
    private class PageReadListener extends MessageListener {
        @Override
        protected void sendMessage(String message, boolean isError) {
            super.sendMessage(message, isError);
            if (reading && "tts_one_page_play_end".equals(message)) {
                reading = pageLoader.nextPage();
                if (reading) {
                    AppSettings.synthesizer.speak(pageLoader.getPageText(), "0");
                }
            }
        }
    }

    @Override
    public boolean canStartTouch() {
        return true;
    }

    // Every turn goes on to the loader, which checks the book's ends itself and says "没有下一页啦" / "没有上一页啦".
    @Override
    public boolean hasNextPage() {
        return true;
    }

    @Override
    public boolean hasPrevPage() {
        return true;
    }

    @Override
    public void onPageUpdated() {
    }

    @Override
    public void onPageChanged(int chapter, int page) {
    }

    @Override
    public void onChapterChanged(int chapter) {
    }
}
