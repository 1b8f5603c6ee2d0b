/*
 * Notified of the current chapter and page as reading moves on.
 */
package com.torrimex.zhang.reader.view.page;

public interface PageEventListener {
    void onPageChanged(int chapter, int page);

    void onChapterChanged(int chapter);
}
