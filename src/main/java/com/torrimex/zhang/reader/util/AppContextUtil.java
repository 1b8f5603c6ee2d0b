/*
 * Keeps one static Context for code that has none of its own. init must run before
 * getAppResources, which otherwise throws on the null context, and so before DimensionUtils or
 * ToastUtil.
 */
package com.torrimex.zhang.reader.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 全局上下文
 */
public class AppContextUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResources() {
        return appContext.getResources();
    }
}
