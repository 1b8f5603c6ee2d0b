/*
 * Records the chosen page style. It restyles the selected label, stores the spinner index as
 * pageMode, saves it to preferences and pushes it to the shared PageModeStore.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torrimex.zhang.widget.setting.store.PageModeStore;
import com.zqc.opencc.android.lib.ChineseConverter;

class PageModeSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] titles;

    PageModeSelectListener(MoreActivity moreActivity, String[] titles) {
        this.activity = moreActivity;
        this.titles = titles;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        TextView textView = (TextView) view;
        textView.setText(ChineseConverter.convert(this.titles[i], AppSettings.conversionType, this.activity.getApplicationContext()));
        textView.setTypeface(AppSettings.typeface);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14.0f);
        // The index is stored unchanged, so the spinner order must match the styles PageModeStore
        // expects.
        AppSettings.pageMode = i;
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyPrefsFile", 0).edit();
        edit.putInt("pageMode", AppSettings.pageMode);
        edit.commit();
        // Runs after the commit, so the preference is already saved when the store is updated.
        PageModeStore.getInstance().setPageStyle(AppSettings.pageMode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
