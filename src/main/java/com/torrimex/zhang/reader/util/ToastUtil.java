/*
 * Shows a short toast through the stored app context, so AppContextUtil.init must have run first.
 */
package com.torrimex.zhang.reader.util;

import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(AppContextUtil.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
