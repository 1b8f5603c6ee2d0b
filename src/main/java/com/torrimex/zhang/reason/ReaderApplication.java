/*
 * Application singleton that, at process start, builds the dependency component and sets up
 * preferences and night mode. It then loads each book's text assets into AppSettings lists,
 * restores saved reading settings, and prepares typefaces. onCreate fixes the order: books load in
 * fullTitles order, so each list's entry i belongs to book i, and saved settings load after the
 * assets so bookIndex can pick the current book's lists. fontType, also restored there, chooses
 * the active typeface at the end.
 */
package com.torrimex.zhang.reason;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.VectorEnabledTintResources;

import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.reader.component.ComponentBuilder;
import com.torrimex.zhang.reader.component.ReadComponentParams;
import com.torrimex.zhang.reader.module.ApiModule;
import com.torrimex.zhang.reader.module.ContextModule;
import com.torrimex.zhang.reader.util.AppContextUtil;
import com.torrimex.zhang.reader.util.PreferenceUtils;
import com.zqc.opencc.android.lib.ConversionType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ReaderApplication extends Application {

    /**
     * Assigned in onCreate, so both static getters return null before the application has been
     * created.
     */
    private static ReaderApplication instance;

    private ReadComponentParams component;

    /**
     * Tint-aware wrapper created on first use; it stays null when
     * VectorEnabledTintResources.shouldBeUsed() is false.
     */
    private Resources resources;

    public static ReaderApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    private void initComponent() {
        this.component = ComponentBuilder.builder()
                .apiModule(new ApiModule())
                .contextModule(new ContextModule(this))
                .build();
    }

    public ReadComponentParams getComponent() {
        return component;
    }

    @Override
    public Resources getResources() {
        // Created only once; later calls reuse it, and when it cannot be created the base
        // resources are returned each time.
        if (this.resources == null && VectorEnabledTintResources.shouldBeUsed()) {
            this.resources = new VectorEnabledTintResources(this, super.getResources());
        }

        return this.resources == null ? super.getResources() : this.resources;
    }

    protected void initPreferences() {
        // Must run before applyNightMode, which reads the isNight flag through
        // PreferenceUtils.getInstance().
        PreferenceUtils.init(getApplicationContext(), getPackageName() + "_preference", 4);
    }

    protected void applyNightMode() {
        boolean nightModeEnabled = PreferenceUtils.getInstance().getBoolean("isNight", false);
        // Only the enabled case changes the AppCompat default mode; when the flag is off, that
        // mode is left untouched and only AppSettings.nightMode is set to 0.
        if (nightModeEnabled) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            AppSettings.nightMode = 1;
        } else {
            AppSettings.nightMode = 0;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The instance is published before the rest of start-up, so getInstance and getAppContext
        // return it to anything called afterwards.
        instance = this;

        initComponent();
        AppContextUtil.init(this);
        initPreferences();
        applyNightMode();

        String bookfilename,
                essayFilePath, essayTitlePath,
                chapterPath, chapterCountPath;
        // The count comes from shortTitles while the loop reads fullTitles, so fullTitles must
        // have at least as many entries.
        final int bookTotalCount = AppSettings.shortTitles.length;

        for (int i = 0; i < bookTotalCount; i++) {
            bookfilename = AppSettings.fullTitles[i];
            // Each book's assets sit under book/<title>/<title>_<kind>.txt. For example, the title
            // X gives book/X/X_essayfile.txt.
            essayFilePath = "book/" + bookfilename + "/" + bookfilename + "_essayfile.txt";
            essayTitlePath = "book/" + bookfilename + "/" + bookfilename + "_essaytitle.txt";
            chapterPath = "book/" + bookfilename + "/" + bookfilename + "_chapter.txt";
            chapterCountPath = "book/" + bookfilename + "/" + bookfilename + "_chaptercount.txt";
            String chapterIndexPath = "book/" + bookfilename + "/" + bookfilename + "_chapterindex.txt";
            // Each loader appends to its own AppSettings list, so calling them once per book in
            // order makes position i in each list refer to book i, as long as every file loads.
            loadEssayFiles(i, essayFilePath);
            loadEssayTitles(i, essayTitlePath);
            loadChapters(i, chapterPath);
            loadChapterCounts(i, chapterCountPath);
            loadEssayIndexes(i, chapterIndexPath);
        }
        // Loaded after the assets so the clamped bookIndex selects one of the books just read.
        loadPreferences();

        // Picks the current book's titles and files from the per-book lists; an out-of-range index
        // would throw here, which the clamp in loadPreferences prevents.
        AppSettings.essayNames = AppSettings.essayTitles.get(AppSettings.bookIndex);
        AppSettings.essays = AppSettings.essayFiles.get(AppSettings.bookIndex);

        //系统默认字体
        AppSettings.defaultTypeface = Typeface.DEFAULT;
        AppSettings.lantingTypeface = Typeface.createFromAsset(getAssets(), "fonts/lanting.ttf");
        //宋体
        AppSettings.songtiTypeface = Typeface.createFromAsset(getAssets(), "fonts/songti.ttf");
        AppSettings.kaiTypeface = Typeface.createFromAsset(getAssets(), "fonts/simkai.ttf");
        //隶书
        AppSettings.libianTypeface = Typeface.createFromAsset(getAssets(), "fonts/libian.ttf");
        //默认字体
        AppSettings.systemTypeface = Typeface.DEFAULT;

        // Maps the saved fontType to a typeface: 1 is lanting, 2 songti, 3 kai and 4 libian. 0, 5
        // and any other value use the system default, and an unset preference defaults to 1.
        switch (AppSettings.fontType) {
            case 0:
                //默认字体
                AppSettings.typeface = Typeface.DEFAULT;
                break;
            case 1:
                AppSettings.typeface = AppSettings.lantingTypeface;
                break;
            case 2:
                AppSettings.typeface = AppSettings.songtiTypeface;
                break;
            case 3:
                AppSettings.typeface = AppSettings.kaiTypeface;
                break;
            case 4:
                AppSettings.typeface = AppSettings.libianTypeface;
                break;
            case 5:
                AppSettings.typeface = Typeface.DEFAULT;
                break;
            default:
                AppSettings.typeface = Typeface.DEFAULT;
                break;
        }
    }

    /**
     * Reads every line of the asset into a new list and appends that list to essayFiles, so its
     * position comes from call order. On any exception, including a missing asset, the stack trace
     * is printed and nothing is appended for that book.
     */
    public void loadEssayFiles(int i, String fileName) {
        ArrayList<String> TextContent = new ArrayList<>();

        // try-with-resources closes the reader and, through it, the asset stream, even when
        // reading fails.
        try (InputStreamReader s = new InputStreamReader(getResources().getAssets().open(fileName))) {
            BufferedReader bufferedReader = new BufferedReader(s);
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                TextContent.add(line);
            }
            AppSettings.essayFiles.add(TextContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same line-by-line load as loadEssayFiles, but it appends to essayTitles; a failure leaves
     * that book without an entry.
     */
    public void loadEssayTitles(int i, String fileName) {
        ArrayList<String> TextContent = new ArrayList<>();

        try (InputStreamReader s = new InputStreamReader(getResources().getAssets().open(fileName))) {
            BufferedReader bufferedReader = new BufferedReader(s);
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                TextContent.add(line);
            }
            AppSettings.essayTitles.add(TextContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same line-by-line load, appending to chapters.
     */
    public void loadChapters(int i, String fileName) {
        ArrayList<String> TextContent = new ArrayList<>();

        try (InputStreamReader s = new InputStreamReader(getResources().getAssets().open(fileName))) {
            BufferedReader bufferedReader = new BufferedReader(s);
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                TextContent.add(line);
            }
            AppSettings.chapters.add(TextContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first line, splits it on commas and parses each piece as an int. For example,
     * "12,8,30" yields [12, 8, 30]. An empty file gives a null line and the split throws; a piece
     * with spaces or non-digits makes parseInt throw. Either failure is caught, and no list is
     * added.
     */
    public void loadChapterCounts(int i, String fileName) {
        int tempInteger = 0;
        ArrayList<Integer> TextContent = new ArrayList<>();

        try (InputStreamReader s = new InputStreamReader(getResources().getAssets().open(fileName))) {
            BufferedReader bufferedReader = new BufferedReader(s);
            String line = bufferedReader.readLine();
            String[] arr = line.split(",");

            for (String tmp : arr) {
                tempInteger = Integer.parseInt(tmp);
                TextContent.add(tempInteger);
            }
            AppSettings.chapterCounts.add(TextContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same first-line comma parse as loadChapterCounts, but the result is appended to
     * chapterIndexes; for example, "0,3" adds [0, 3].
     */
    public void loadEssayIndexes(int i, String fileName) {
        int tempInteger = 0;
        ArrayList<Integer> TextContent = new ArrayList<>();

        try (InputStreamReader s = new InputStreamReader(getResources().getAssets().open(fileName))) {
            BufferedReader bufferedReader = new BufferedReader(s);
            String line = bufferedReader.readLine();
            String[] arr = line.split(",");

            for (String tmp : arr) {
                tempInteger = Integer.parseInt(tmp);
                TextContent.add(tempInteger);
            }
            AppSettings.chapterIndexes.add(TextContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPreferences() {
        int bookTotalCount = AppSettings.fullTitles.length;
        // Mode 0 is Context.MODE_PRIVATE. Each getter falls back to the default shown when its key
        // is absent.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        AppSettings.fontSize = settings.getInt("fontSize", 16);
        AppSettings.fontType = settings.getInt("fontType", 1);
        AppSettings.textBackgroundIndex = settings.getInt("textBackgroundIndex", 0);
        AppSettings.lineSpace = settings.getFloat("lineSpaceFloat", 0.55f);
        AppSettings.wordSpace = settings.getFloat("wordSpaceFloat", 0.1f);
        AppSettings.chineseConversionTypeIndex = settings.getInt("chineseConversionTypeIndex", 0);
        AppSettings.speakerSoundIndex = settings.getInt("speakerSoundIndex", 3);
        AppSettings.soundSpeed = settings.getInt("soundSpeed", 5);
        AppSettings.bookIndex = settings.getInt("bookIndex", 0);
        AppSettings.themeColor = settings.getInt("themeColor", -13849149);
        AppSettings.pageMode = settings.getInt("pageMode", 2);
        AppSettings.textDirection = settings.getInt("textDirection", 0);
        AppSettings.screenOrientationType = settings.getInt("screenOrientationType", 0x1);
        // Resets an out-of-range saved book to the first one. For example, a saved 7 with 5 books,
        // or a saved -1, becomes 0.
        if (AppSettings.bookIndex >= bookTotalCount) {
            AppSettings.bookIndex = 0;
        } else if (AppSettings.bookIndex < 0) {
            AppSettings.bookIndex = 0;
        }
        // Appends one saved position per book, keyed by shortTitle plus "EssayIndex" and
        // defaulting to 0. ChapterClickListener later overwrites the current book's slot.
        for (int i = 0; i < bookTotalCount; i++) {
            int essayIndex = settings.getInt(AppSettings.shortTitles[i] + "EssayIndex", 0);
            AppSettings.essayIndexes.add(essayIndex);
        }
        // Indexes 1 and 2 select S2TW and S2HK; 0 and any other value fall back to NNC.
        if (AppSettings.chineseConversionTypeIndex == 0)
            AppSettings.conversionType = ConversionType.NNC;
        else if (AppSettings.chineseConversionTypeIndex == 1)
            AppSettings.conversionType = ConversionType.S2TW;
        else if (AppSettings.chineseConversionTypeIndex == 2)
            AppSettings.conversionType = ConversionType.S2HK;
        else
            AppSettings.conversionType = ConversionType.NNC;
    }
}
