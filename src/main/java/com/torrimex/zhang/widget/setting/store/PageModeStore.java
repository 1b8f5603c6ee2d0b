package com.torrimex.zhang.widget.setting.store;

import android.content.Context;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.util.AppContextUtil;
import com.torrimex.zhang.reader.util.PreferenceUtils;

// The reading screen's page style, theme and night mode: the settings the app keeps in AppSettings.
public class PageModeStore {
    private static PageModeStore instance;

    public static synchronized PageModeStore getInstance() {
        if (instance == null) {
            instance = new PageModeStore();
        }
        return instance;
    }

    /**
     * Reads the value in memory; the setters also write it to preferences so it survives a
     * restart.
     */
    public int getPageStyle() {
        return AppSettings.pageMode;
    }

    public void setPageStyle(int pageStyle) {
        // The value in memory changes first, then it is saved in "MyPrefsFile" under "pageMode".
        AppSettings.pageMode = pageStyle;
        AppContextUtil.getAppContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("pageMode", pageStyle).apply();
    }

    public boolean isNightMode() {
        // Night mode is held as an int; only 1 counts as night.
        return AppSettings.nightMode == 1;
    }

    public void setNightMode(boolean nightMode) {
        AppSettings.nightMode = nightMode ? 1 : 0;
        // Unlike page style and theme, night mode is saved through PreferenceUtils under
        // "isNight", not in "MyPrefsFile".
        PreferenceUtils.getInstance().putBoolean("isNight", nightMode);
    }

    public int getThemeIndex() {
        return AppSettings.textBackgroundIndex;
    }

    public void setTheme(int themeIndex) {
        AppSettings.textBackgroundIndex = themeIndex;
        AppContextUtil.getAppContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("textBackgroundIndex", themeIndex).apply();
    }
}
