/*
 * Handles a pick in the speech-speed spinner. It styles the label, turns the position into an odd
 * speed value, and keeps that value in AppSettings.soundSpeed and as soundSpeed in MyPrefsFile.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class SoundSpeedSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] options;

    SoundSpeedSelectListener(MoreActivity activity, String[] options) {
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
        // speed values 3, 5, 7, ... from the selected position
        AppSettings.soundSpeed = position * 2 + 3;
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
        // Nothing here passes the speed to AppSettings.synthesizer. Only the setting and its
        // stored preference change.
        editor.putInt("soundSpeed", AppSettings.soundSpeed);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
