package com.torrimex.zhang.ishareyouenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.torrimex.zhang.reason.ReaderApplication;
import com.torrimex.zhang.reason.df.R;
import com.torrimex.zhang.widget.setting.store.PageModeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreActivityTest {

    /**
     * The same preferences file PageModeStore writes to.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
    }

    /** saves a setting and lets the app restore it as at start */
    private static void saved(String key, int value) {
        // commit rather than apply, so the value is on disk before loadPreferences reads it.
        prefs().edit().putInt(key, value).commit();
        ((ReaderApplication) RuntimeEnvironment.getApplication()).loadPreferences();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs posted work, such as the spinners' first selection, before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static MoreActivity open() {
        return open(MoreActivity.class, null);
    }

    private static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Lets the selection listener run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Share and feedback are wrapped in a chooser; this returns the intent inside it.
     */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void savedFontSizeIsShownSelected() {
        saved("fontSize", 20);
        Spinner spinner = open().findViewById(R.id.fontSizeSpinner);
        // A saved size of 20 must come back as the selected item.
        assertEquals("20", ((TextView) spinner.getSelectedView()).getText().toString());
    }

    @Test
    public void choosingFontSizeSavesIt() {
        // Position 6 of the font size list is 24; it is saved and also set in memory.
        choose(open(), R.id.fontSizeSpinner, 6);
        assertEquals(24, prefs().getInt("fontSize", 0));
        assertEquals(24, AppSettings.fontSize);
    }

    @Test
    public void choosingTaiwanScriptReopensInIt() {
        MoreActivity activity = open();
        // Choosing index 1 restarts the activity; the restarted one must show its texts and the
        // spinner in that script.
        choose(activity, R.id.chineseConversionSpinner, 1);
        assertTrue(activity.isFinishing());
        MoreActivity again = open(MoreActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("關於", text(again, R.id.aboutButton));
        assertEquals("臺灣繁體", ((TextView) ((Spinner) again.findViewById(R.id.chineseConversionSpinner)).getSelectedView()).getText().toString());
    }

    @Test
    public void choosingScrollSetsPageMode() {
        // Position 3 is scroll mode; it is saved and read back through PageModeStore.
        choose(open(), R.id.pageModeSpinner, 3);
        assertEquals(3, prefs().getInt("pageMode", -1));
        assertEquals(3, PageModeStore.getInstance().getPageStyle());
    }

    @Test
    public void presetColourBecomesThemeColor() {
        MoreActivity activity = open();
        activity.themeColorButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the list is the first material colour; choosing it saves the colour and
        // restarts MoreActivity.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(ColorPickerDialog.MATERIAL_COLORS[0], prefs().getInt("themeColor", 0));
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsItsTextsAndBackReturns() {
        // Conversion index 1 shows the about texts in traditional characters.
        saved("chineseConversionTypeIndex", 1);
        MoreActivity activity = open();
        activity.aboutButton.performClick();
        AboutActivity about = open(AboutActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("版權所有 © 阿加莎全集 保留所有權利", text(about, R.id.aboutCopyrighTextView));
        assertEquals("版本：1.0", text(about, R.id.aboutVersionTextView));
        // Back must finish the about screen.
        about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareAndFeedbackOpenChoosersWithConvertedTexts() {
        saved("chineseConversionTypeIndex", 1);
        MoreActivity activity = open();
        activity.recommendAppButton.performClick();
        assertEquals("推薦「阿加莎全集」安卓手機版本電子書", chosen(activity).getStringExtra(Intent.EXTRA_SUBJECT));
        shadowOf(activity).clickMenuItem(R.id.action_feedback);
        Intent mail = chosen(activity);
        assertEquals("阿加莎全集APP意見反饋", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Feedback goes to this address as plain text.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("text/plain", mail.getType());
    }

    @Test
    public void appButtonSearchesTheStoreForItsApp() {
        MoreActivity activity = open();
        activity.shakeQJButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store search runs for the other app's name, carried in the q parameter.
        assertEquals("莎士比亚全集", intent.getData().getQueryParameter("q"));
    }

    @Test
    public void bannerHidesWhenNoAdComes() {
        // No ad arrives in tests, so the banner must be removed from the layout.
        assertEquals(View.GONE, open().adView.getVisibility());
    }
}
