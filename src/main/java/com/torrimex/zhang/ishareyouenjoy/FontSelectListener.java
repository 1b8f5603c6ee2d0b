/*
 * Handles a pick in the font spinner. It turns the position into a fontType code and resolves that
 * code to one of the typefaces already held in AppSettings. It saves the code to MyPrefsFile and
 * applies the typeface to the spinner label and to the page's buttons and captions. As with the
 * conversion listener, the first call only clears initialFontSelection. Later calls restart
 * MoreActivity without animation, so views not set here also pick up the new typeface.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zqc.opencc.android.lib.ChineseConverter;

class FontSelectListener implements AdapterView.OnItemSelectedListener {
    final MoreActivity activity;
    final String[] options;

    FontSelectListener(MoreActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TextView selectedText = (TextView) view;
            //解决简繁中文转换问题
            selectedText.setText(ChineseConverter.convert(options[position], AppSettings.conversionType, activity.getApplicationContext()));
            // The label first gets the previous typeface. It is set again below once the new
            // typeface has been chosen.
            selectedText.setTypeface(AppSettings.typeface);
            selectedText.setTextColor(Color.WHITE);
            selectedText.setTextSize(14);
            // Positions 0 to 4 keep their own number as the code, and any other position becomes
            // 5.
            if (position == 0) {
                AppSettings.fontType = 0;
            } else if (position == 1) {
                AppSettings.fontType = 1;
            } else if (position == 2) {
                AppSettings.fontType = 2;
            } else if (position == 3) {
                AppSettings.fontType = 3;
            } else if (position == 4) {
                AppSettings.fontType = 4;
            } else {
                AppSettings.fontType = 5;
            }
            // Codes 0 and 5 and any unexpected value all resolve to Typeface.DEFAULT. A stored
            // fontType of 5 therefore gives the system font, the same as 0.
            switch (AppSettings.fontType) {
                case 0:
                    AppSettings.typeface = Typeface.DEFAULT;
                    break;
                case 1:
                    // The switch only picks among typeface references already held in AppSettings
                    // and loads nothing itself.
                    AppSettings.typeface = AppSettings.lantingTypeface;
                    break;
                case 2:
                    AppSettings.typeface = AppSettings.songtiTypeface;
                    break;
                case 3:
                    AppSettings.typeface = AppSettings.kaiTypeface;
                    break;
                case 4:
                    AppSettings.typeface = AppSettings.libianTypeface;
                    break;
                case 5:
                    AppSettings.typeface = Typeface.DEFAULT;
                    break;
                default:
                    AppSettings.typeface = Typeface.DEFAULT;
                    break;
            }
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
            editor.putInt("fontType", AppSettings.fontType);
            editor.commit();
            // Applying the typeface to the current views gives immediate feedback, even on the
            // first call, which does not restart the page.
            selectedText.setTypeface(AppSettings.typeface);
            activity.aboutButton.setTypeface(AppSettings.typeface);
            activity.recommendAppButton.setTypeface(AppSettings.typeface);
            activity.themeColorButton.setTypeface(AppSettings.typeface);
            activity.fontTypeTextView.setTypeface(AppSettings.typeface);
            activity.fontSizeTextView.setTypeface(AppSettings.typeface);
            activity.backgroundTextView.setTypeface(AppSettings.typeface);
            if (activity.initialFontSelection){
                activity.initialFontSelection = false;
            }else {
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
