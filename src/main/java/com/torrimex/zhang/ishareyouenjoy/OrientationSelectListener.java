/*
 * Turns an orientation spinner selection into an Android requested-orientation value, applies it
 * to the activity at once and saves it to preferences, after restyling the selected label like the
 * other setting spinners.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class OrientationSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] titles;

    OrientationSelectListener(MoreActivity moreActivity, String[] titles) {
        this.activity = moreActivity;
        this.titles = titles;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Assumes the spinner's item view is a TextView; the cast fails otherwise.
        TextView textView = (TextView) view;
        textView.setText(ChineseConverter.convert(this.titles[i], AppSettings.conversionType, this.activity.getApplicationContext()));
        textView.setTypeface(AppSettings.typeface);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14.0f);
        // 选项下标映射为屏幕方向: 0 竖屏, 1 横屏, 2 随传感器
        if (i == 0) {
            // 1, 0 and 4 are the platform's portrait, landscape and sensor orientation constants.
            AppSettings.screenOrientationType = 1;
        } else if (i == 1) {
            AppSettings.screenOrientationType = 0;
        } else if (i == 2) {
            AppSettings.screenOrientationType = 4;
        } else {
            // Any other index falls back to portrait instead of keeping the previous value.
            AppSettings.screenOrientationType = 1;
        }
        this.activity.setRequestedOrientation(AppSettings.screenOrientationType);
        SharedPreferences.Editor edit = this.activity.getSharedPreferences("MyPrefsFile", 0).edit();
        // Stores the orientation constant, not the spinner index, so restoring the spinner needs
        // the reverse mapping.
        edit.putInt("screenOrientationType", AppSettings.screenOrientationType);
        edit.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
