package com.torrimex.zhang.reason;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reason.df.R;

class ChapterClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    ChapterClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> AdapterView, View arg1, int position, long arg3) {
        String itemTitle = ((TextView) arg1.findViewById(R.id.list_section_title1)).getText().toString();
        this.activity.bookAdapter.selectItem(position, true);
        this.activity.openBook(position, 0, 0.0f);
        AppSettings.essayIndexes.set(new Integer(AppSettings.bookIndex), position);
    }
}
