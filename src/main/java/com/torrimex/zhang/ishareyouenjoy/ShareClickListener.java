/*
 * Builds a plain-text send intent with a recommendation subject and a store link, converts both
 * and the chooser title to the current Chinese script, then shows the system chooser.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.zqc.opencc.android.lib.ChineseConverter;

class ShareClickListener implements View.OnClickListener {
    final MoreActivity activity;

    ShareClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Conversion runs on every click, so a changed conversionType applies to the next share
        // without rebuilding anything.
        String subject = ChineseConverter.convert("推荐“阿加莎全集”安卓手机版本电子书", AppSettings.conversionType, this.activity.getApplicationContext());
        String text = ChineseConverter.convert("“阿加莎全集”APPGoogle Play应用市场链接：https://play.google.com/store/apps/details?id=com.example.reader", AppSettings.conversionType, this.activity.getApplicationContext());
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // Wrapping the intent in createChooser makes the app picker appear on every click.
        this.activity.startActivity(Intent.createChooser(intent, ChineseConverter.convert("好APP要分享", AppSettings.conversionType, this.activity.getApplicationContext())));
    }
}
