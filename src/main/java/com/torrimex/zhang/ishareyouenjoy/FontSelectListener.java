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
            selectedText.setText(ChineseConverter.convert(options[position], GlobalSettings.conversionType, activity.getApplicationContext()));
            selectedText.setTypeface(GlobalSettings.typeface);
            selectedText.setTextColor(Color.WHITE);
            selectedText.setTextSize(14);
            if (position == 0) {
                GlobalSettings.fontType = 0;
            } else if (position == 1) {
                GlobalSettings.fontType = 1;
            } else if (position == 2) {
                GlobalSettings.fontType = 2;
            } else if (position == 3) {
                GlobalSettings.fontType = 3;
            } else if (position == 4) {
                GlobalSettings.fontType = 4;
            } else {
                GlobalSettings.fontType = 5;
            }
            switch (GlobalSettings.fontType) {
                case 0:
                    GlobalSettings.typeface = Typeface.DEFAULT;
                    break;
                case 1:
                    GlobalSettings.typeface = GlobalSettings.fontTypeface1;
                    break;
                case 2:
                    GlobalSettings.typeface = GlobalSettings.fontTypeface2;
                    break;
                case 3:
                    GlobalSettings.typeface = GlobalSettings.fontTypeface3;
                    break;
                case 4:
                    GlobalSettings.typeface = GlobalSettings.fontTypeface4;
                    break;
                case 5:
                    GlobalSettings.typeface = Typeface.DEFAULT;
                    break;
                default:
                    GlobalSettings.typeface = Typeface.DEFAULT;
                    break;
            }
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", 0).edit();
            editor.putInt("fontType", GlobalSettings.fontType);
            editor.commit();
            selectedText.setTypeface(GlobalSettings.typeface);
            activity.aboutButton.setTypeface(GlobalSettings.typeface);
            activity.recommendAppButton.setTypeface(GlobalSettings.typeface);
            activity.themeColorButton.setTypeface(GlobalSettings.typeface);
            activity.fontTypeTextView.setTypeface(GlobalSettings.typeface);
            activity.fontSizeTextView.setTypeface(GlobalSettings.typeface);
            activity.backgroundTextView.setTypeface(GlobalSettings.typeface);
            if (activity.sharedFlag){
                activity.sharedFlag = false;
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
