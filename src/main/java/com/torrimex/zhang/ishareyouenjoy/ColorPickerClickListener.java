package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

class ColorPickerClickListener implements View.OnClickListener {
    final MoreActivity activity;

    ColorPickerClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialog.a().b(0).b(true).d(0).c(AppSettings.textColor).a(false).a(this.activity);
    }
}
