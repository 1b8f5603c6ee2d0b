/*
 * Opens the color picker dialog on click, preselected with the current theme color, with presets
 * allowed and no alpha slider; the activity receives the result under dialog id 0.
 */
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
        ColorPickerDialog.newBuilder().setDialogType(0).setAllowPresets(true).setDialogId(0).setColor(AppSettings.themeColor).setShowAlphaSlider(false).show(this.activity);
    }
}
