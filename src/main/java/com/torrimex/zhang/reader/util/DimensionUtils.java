/*
 * Reads the app's display metrics on every call, so results follow the configuration at call time.
 * dpToPxInt rounds to nearest by adding 0.5 before truncating: at density 1.5, 10 dp gives 15 px,
 * and 1.3 dp gives 1.95, which becomes 2.
 */
package com.torrimex.zhang.reader.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸与 dp 换算
 */
public class DimensionUtils {

    private static DisplayMetrics metrics() {
        return AppContextUtil.getAppResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static float dpToPxFloat(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPxInt(float dp) {
        return (int) (dpToPx(dp) + 0.5f);
    }
}
