/*
 * Handles a pick in the speaker-voice spinner. It styles the label and stores the position as
 * speakerSoundIndex in AppSettings and in MyPrefsFile. When a synthesizer already exists, it also
 * reloads that synthesizer's offline voice model from a resource built by the activity.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.tts.util.OfflineResource;
import com.zqc.opencc.android.lib.ChineseConverter;

class SpeakerSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] options;

    SpeakerSelectListener(MoreActivity activity, String[] options) {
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
        AppSettings.speakerSoundIndex = position;
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
        editor.putInt("speakerSoundIndex", AppSettings.speakerSoundIndex);
        editor.commit();
        // With no synthesizer yet, only the index is saved. Otherwise a new offline resource is
        // built, and both its model file and its text file are passed to loadModel on the existing
        // synthesizer object.
        if (AppSettings.synthesizer != null) {
            //设置新的离线资源
            OfflineResource offlineResource = activity.createOfflineResource("Y");
            //切换离线语音
            //仅仅更新离线资源
            AppSettings.synthesizer.loadModel(offlineResource.getModelFilename(), offlineResource.getTextFilename());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
