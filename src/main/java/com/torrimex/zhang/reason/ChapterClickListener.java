/*
 * Handles a tap on a chapter row. It highlights that row, opens the entry at the tapped position
 * from its beginning, then stores the position as the current book's saved essay index.
 */
package com.torrimex.zhang.reason;

import android.view.View;
import android.widget.AdapterView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;

class ChapterClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ChapterClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.bookAdapter.selectItem(position, true);
        this.activity.openBook(position, 0, 0.0f);
        AppSettings.essayIndexes.set(AppSettings.bookIndex, position);
    }
}
