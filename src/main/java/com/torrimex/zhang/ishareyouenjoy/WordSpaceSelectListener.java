/*
 * Handles a pick in the word-spacing spinner. It shows the label converted and styled like the
 * other settings spinners and maps the position to a float spacing in AppSettings.wordSpace. It
 * then saves that float as wordSpaceFloat in MyPrefsFile, with no page restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class WordSpaceSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] options;

    WordSpaceSelectListener(MoreActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TextView selectedText = (TextView) view;
        //解决简繁中文转换问题
        selectedText.setText(ChineseConverter.convert(options[position], AppSettings.conversionType, activity.getApplicationContext()));
        selectedText.setTypeface(AppSettings.typeface);
        selectedText.setTextColor(Color.WHITE);
        selectedText.setTextSize(14);
        // From 0.05 upward, each step doubles the one before it. For example, position 2 stores
        // 0.1, and position 5 or any higher position stores 0.8.
        if (position == 0) {
            AppSettings.wordSpace = 0.005f;
        } else if (position == 1) {
            AppSettings.wordSpace = 0.05f;
        } else if (position == 2) {
            AppSettings.wordSpace = 0.1f;
        } else if (position == 3) {
            AppSettings.wordSpace = 0.2f;
        } else if (position == 4) {
            AppSettings.wordSpace = 0.4f;
        } else {
            AppSettings.wordSpace = 0.8f;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
        // The float value is stored, not the position, the same way line spacing is saved.
        editor.putFloat("wordSpaceFloat", AppSettings.wordSpace);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
