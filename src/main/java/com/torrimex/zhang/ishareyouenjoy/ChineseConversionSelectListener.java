/*
 * Handles a pick in the Chinese-script spinner. It maps the position to an OpenCC ConversionType
 * held in AppSettings and saves the index to MyPrefsFile. It then restarts MoreActivity so every
 * label on the page is drawn again in the new script. The first call only clears the activity's
 * initialConversionSelection flag and does not restart.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

class ChineseConversionSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] options;

    ChineseConversionSelectListener(MoreActivity activity, String[] options) {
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

        AppSettings.chineseConversionTypeIndex = position;
        // Position 1 picks S2TW and position 2 picks S2HK. Position 0 and any position above 2
        // fall back to NNC.
        if (position == 0) {
            AppSettings.conversionType = ConversionType.NNC;
        } else if (position == 1) {
            AppSettings.conversionType = ConversionType.S2TW;
        } else if (position == 2) {
            AppSettings.conversionType = ConversionType.S2HK;
        } else {
            AppSettings.conversionType = ConversionType.NNC;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
        editor.putInt("chineseConversionTypeIndex", AppSettings.chineseConversionTypeIndex);
        editor.commit();

        // A spinner reports its initial selection through this callback, so the first call only
        // clears the flag. Every later call reloads the page.
        if (activity.initialConversionSelection){
            activity.initialConversionSelection = false;
        }else {
            // finish followed by startActivity with the same intent rebuilds the page, and
            // overridePendingTransition(0, 0) after each step suppresses the animations so the
            // reload looks instant.
            activity.finish();
            activity.overridePendingTransition(0, 0);
            //更新页面
            activity.startActivity(activity.getIntent());
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
