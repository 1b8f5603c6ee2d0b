// Replacement for com.jaredrummler.android.colorpicker.ColorPickerDialogListener (the library needs androidx).
package com.jaredrummler.android.colorpicker;

public interface ColorPickerDialogListener {
    void onColorSelected(int dialogId, int color);

    void onDialogDismissed(int dialogId);
}
