// Replacement for com.jaredrummler.android.colorpicker.ColorPickerDialog (the library needs androidx):
// a dialog listing the current colour and preset colours (dialog type and presets flag are kept but every
// dialog is a preset list); a chosen colour goes to the activity's ColorPickerDialogListener.
package com.jaredrummler.android.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ColorPickerDialog {
    public static final int[] MATERIAL_COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4,
            0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722,
            0xFF795548, 0xFF9E9E9E, 0xFF607D8B
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        int dialogType;
        boolean allowPresets = true;
        int dialogId;
        int color = Color.BLACK;
        boolean showAlphaSlider;

        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setAllowPresets(boolean allowPresets) {
            this.allowPresets = allowPresets;
            return this;
        }

        public Builder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            this.showAlphaSlider = showAlphaSlider;
            return this;
        }

        public AlertDialog show(final Activity activity) {
            final int[] colors = new int[MATERIAL_COLORS.length + 1];
            // showAlphaSlider only decides whether the current colour keeps its alpha; no slider
            // is shown, unlike the library dialog.
            colors[0] = showAlphaSlider ? color : color | 0xFF000000;
            System.arraycopy(MATERIAL_COLORS, 0, colors, 1, MATERIAL_COLORS.length);
            final String[] names = new String[colors.length];
            for (int i = 0; i < colors.length; i++) {
                names[i] = String.format("#%06X", colors[i] & 0xFFFFFF);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setBackgroundColor(colors[position]);
                    view.setTextColor(Color.WHITE);
                    return view;
                }
            };
            final ColorPickerDialogListener listener =
                    activity instanceof ColorPickerDialogListener ? (ColorPickerDialogListener) activity : null;
            // A tap on a row selects that colour at once; the library dialog confirms a choice
            // with a button.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (listener != null) {
                                listener.onColorSelected(dialogId, colors[which]);
                            }
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            if (listener != null) {
                                listener.onDialogDismissed(dialogId);
                            }
                        }
                    })
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
