package com.torrimex.zhang.reason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.util.Pair;
import android.widget.Spinner;

import com.sks.demo.custom_list.ChapterData;
import com.sks.demo.custom_list.ListEntry;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ConversionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReaderApplicationTest {

    /**
     * Robolectric creates the application and runs its onCreate before each test, so the catalogue
     * is already loaded.
     */
    private final ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startLoadsTheCatalogueOfAllBooks() {
        // Index 72 in essayFiles is the last of the 73 books.
        assertEquals(73, AppSettings.fullTitles.length);
        assertEquals("第三章", AppSettings.essayTitles.get(0).get(2));
        assertEquals("002", AppSettings.essayFiles.get(72).get(1));
        assertEquals(AppSettings.essayTitles.get(0), AppSettings.essayNames);
        assertNotNull(AppSettings.libianTypeface);

        // Loads book 0: two sections, chapters one and two, then chapter three.
        ChapterData.load(0);
        ArrayList<Pair<String, ArrayList<ListEntry>>> sections = ChapterData.getAll();
        assertEquals(2, sections.size());
        assertEquals("第一部分", sections.get(0).first);
        assertEquals("第二章", sections.get(0).second.get(1).title);
        assertEquals("第二部分", sections.get(1).first);
        assertEquals("第三章", sections.get(1).second.get(0).title);
    }

    @Test
    public void settingsWrittenByTheListenersAreReadBackAtTheNextStart() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        select(more, R.id.fontSizeSpinner, 4);
        select(more, R.id.lineSpaceSpinner, 3);
        select(more, R.id.textBackgroundSpinner, 10);
        select(more, R.id.chineseConversionSpinner, 1);

        // These are overwritten with other values, so the asserts show loadPreferences read the
        // stored ones back.
        AppSettings.fontSize = 14;
        AppSettings.lineSpace = 0;
        AppSettings.textBackgroundIndex = 0;
        AppSettings.conversionType = ConversionType.NNC;
        app.loadPreferences();

        // Spinner position 4 gives 20, line-space position 3 gives 0.75, and conversion position 1
        // gives S2TW.
        assertEquals(20, AppSettings.fontSize);
        assertEquals(0.75f, AppSettings.lineSpace, 0);
        assertEquals(10, AppSettings.textBackgroundIndex);
        assertEquals(ConversionType.S2TW, AppSettings.conversionType);
    }

    @Test
    public void nightPreferenceStartsInNightMode() {
        // commit() writes synchronously, so the value is stored before onCreate runs again.
        app.getSharedPreferences(app.getPackageName() + "_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("isNight", true).commit();
        app.onCreate();
        assertEquals(1, AppSettings.nightMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static void select(MoreActivity activity, int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(position);
        // Idling lets the spinner's selection listener run and store the choice.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
