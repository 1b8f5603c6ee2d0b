/*
 * Handles a pick in the text-background spinner of MoreActivity. It restyles the shown item with
 * the current conversion type and typeface, then stores the index in the shared AppSettings
 * statics and in the MyPrefsFile preferences. Last, it repaints the settings layout with the
 * chosen palette color, or with black when night mode is on.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ChineseConverter;

class BackgroundSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] options;

    BackgroundSelectListener(MoreActivity activity, String[] options) {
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
        AppSettings.textBackgroundIndex = position;
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
        editor.putInt("textBackgroundIndex", AppSettings.textBackgroundIndex);
        // commit() writes synchronously, so the new index is already on disk when the layout is
        // repainted below.
        editor.commit();
        // Any nonzero nightMode forces black, but the index was stored above in every case, so the
        // choice is kept while night mode is on.
        if (AppSettings.nightMode == 0) {
            RelativeLayout relativeLayout = activity.findViewById(R.id.settingRelativeLayout);
            // The spinner position indexes colorPalette directly, so the spinner must not offer
            // more entries than the palette has colors.
            relativeLayout.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
        } else {
            RelativeLayout relativeLayout = activity.findViewById(R.id.settingRelativeLayout);
            relativeLayout.setBackgroundColor(Color.BLACK);

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
