/*
 * Builds a reader settings screen in which each spinner shows a preference held in static fields
 * of AppSettings, and hands every change to its own listener object along with the label array it
 * displays. onCreate first converts the Chinese labels to the script chosen by
 * AppSettings.conversionType. It then maps each stored value back to a spinner position and paints
 * the screen with a fixed dark scheme when AppSettings.nightMode is 1, or with
 * AppSettings.themeColor otherwise. Picking a theme color through the color-picker callback saves
 * it to shared preferences and restarts the activity, so onCreate repaints every view. The toolbar
 * offers up navigation and an email feedback chooser.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.tts.util.OfflineResource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.me.kareluo.custom.toolbar.TitleToolbar;
import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ChineseConverter;

import java.io.IOException;

/**
 * Registers itself as the color-picker dialog listener. onColorSelected acts only on dialog id 0,
 * and onDialogDismissed does nothing.
 */
public class MoreActivity extends AppCompatActivity implements ColorPickerDialogListener{
    Boolean initialFontSelection = true;
    Boolean initialConversionSelection = true;
    private TitleToolbar toolbar;
    /**
     * There is one spinner per setting. In onCreate each one is filled from a local label array
     * and given its own selection listener.
     */
    private Spinner fontSizeSpinner, fontTypeSpinner, textBackgroundSpinner, lineSpaceSpinner, wordSpaceSpinner, chineseConversionSpinner,
            speakerSoundSpinner, soundSpeedSpinner, pageModeSpinner, textDirectionSpinner, screenOrientationSpinner;
    /**
     * Each adapter wraps the same array that its spinner's listener receives, so a position
     * reported by the spinner indexes both.
     */
    private ArrayAdapter fontSizeAdapter, fontTypeAdapter, textBackgroundAdapter, lineSpaceAdapter, wordSpaceAdapter, chineseConversionAdapter,
            speakerSoundAdapter, soundSpeedAdapter, pageModeAdapter, textDirectionAdapter, screenOrientationAdapter;
    /**
     * This is the banner ad view, looked up and loaded in onCreate.
     */
    AdView adView;
    TextView fontSizeTextView,fontTypeTextView,backgroundTextView, lineSpaceTextView ,wordSpaceTextView,conversionTextView,
            speakerSoundTextView,soundSpeedTextView,pageModeTextView,textDirectionTextView,textScreenOrientationTextView, moreAppTextView;
    Button themeColorButton,aboutButton,recommendAppButton;
    ImageButton fourClassicalButton,chinaWisdomButton,worldFamousButton,chinaLawButton,guLongWuXiaButton,tangsongButton,
            laoSheQJButton,shakeQJButton,maoZeDongWorksButton,shenCongWenQJButton;
    /**
     * ButterKnife.bind in onCreate fills these fields, and they stay null until then. The
     * night-mode and day-mode coloring blocks read them, so binding must come first.
     */
    @Bind(R.id.settingScrollView) ScrollView settingScrollView;
    @Bind(R.id.relativeLayout1) RelativeLayout fontSizeRelativeLayout;
    @Bind(R.id.relativeLayout2) RelativeLayout fontTypeRelativeLayout;
    @Bind(R.id.relativeLayout3) RelativeLayout textBackgroundColorRelativeLayout;
    @Bind(R.id.relativeLayout4) RelativeLayout lineSpaceRelativeLayout;
    @Bind(R.id.relativeLayout5) RelativeLayout wordSpaceRelativeLayout;
    @Bind(R.id.relativeLayout6) RelativeLayout chineseConversionRelativeLayout;
    @Bind(R.id.relativeLayout7) RelativeLayout speakerSoundRelativeLayout;
    @Bind(R.id.relativeLayout8) RelativeLayout soundSpeedRelativeLayout;
    @Bind(R.id.relativeLayout9) RelativeLayout pageModeRelativeLayout;
    @Bind(R.id.relativeLayout10) RelativeLayout textDirectionRelativeLayout;
    @Bind(R.id.relativeLayout11) RelativeLayout screenOrientationRelativeLayout;
    @Bind(R.id.appListLinearLayout1) LinearLayout allAppListLinearLayout1;
    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only id 0, the theme color request, is handled. Any other dialog id falls through and
        // changes nothing.
        switch (dialogId) {
            case 0:
                // The shared static is updated first, so code that reads AppSettings in this
                // process sees the new color at once, before the file write.
                AppSettings.themeColor = color;
                SharedPreferences pref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("themeColor", AppSettings.themeColor);
                // commit writes synchronously, so the color is stored before the activity is
                // recreated below and also survives a later cold start.
                editor.commit();
                // Finishing and then starting the same intent re-runs onCreate, which is the only
                // place views get their theme color. The zero transitions on both sides hide the
                // swap.
                this.finish();
                overridePendingTransition(0, 0);
                Intent i = getIntent();
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

        }
    }
    //语音合成
    protected OfflineResource createOfflineResource(String voiceType) {
        // Returns null when constructing OfflineResource for voiceType throws IOException, because
        // the exception is only printed. A caller must check for null before using the result.
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(this, voiceType);
        } catch (IOException e) {
// IO 错误自行处理
            e.printStackTrace();
        }
        return offlineResource;
    }

    /**
     * The order of steps matters. Labels are converted before the adapters wrap them, and
     * ButterKnife binds before the bound layouts are colored. The converted captions are set last,
     * so they replace any plain text assigned earlier.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Font sizes step by 2 from 12 to 48, giving 19 entries. A stored size is turned back into
        // a position as (size - 12) / 2 further down.
        final String[] mFontSize = {"12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "32", "34", "36", "38", "40", "42", "44", "46", "48"};
        final String[] mFontType = {"系统", "兰亭", "宋体", "楷体", "隶书"};
        // These labels and mFontSize are never passed through the converter, unlike the other
        // arrays.
        final String[] mTextBackground = {"背景1", "背景2", "背景3", "背景4", "背景5", "背景6", "背景7", "背景8", "背景9", "背景10", "背景11", "背景12"};
        final String[] mLineSpace = {"极小", "小", "中", "大", "超大", "巨大"};
        final String[] mWordSpace = {"极小", "小", "中", "大", "超大", "巨大"};
        final String[] mChineseConversion = {"大陆简体", "台湾繁体", "香港繁体"};
        final String[] mSpeakerSound = {"女声", "男声一", "男声二", "男声三", "儿童声"};
        final String[] mSoundSpeed = {"慢速", "正常", "快速"};

        final String[] mPageMode = {"仿真", "覆盖", "滑动", "滚动", "无"};
        final String[] mTextDirection = {"水平排版", "竖直排版"};
        final String[] mScreenOrientation = {"竖屏", "横屏", "自动旋转"};
        // Applies the saved orientation before the layout work. The stored value is one of
        // Android's requested-orientation constants, matched against 1, 0 and 4 when the
        // orientation spinner is set up.
        setRequestedOrientation(AppSettings.screenOrientationType);

        // The title is blanked here. The script-converted title is assigned near the end of
        // onCreate.
        toolbar = findViewById(R.id.settingActivityToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        Window window = this.getWindow();
        // Keeps the display on while this screen is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adView = findViewById(R.id.largeBannerAdView);
        adView.setBackgroundColor(AppSettings.nightMode);
        // Requests an ad with a default AdRequest. AdStatusListener, built with this activity,
        // receives the load callbacks.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new AdStatusListener(this));

        // The first loop runs mFontType.length times, which is 5. mSpeakerSound and mPageMode also
        // have 5 entries. The 3-entry arrays and the 2-entry array are guarded by their own
        // counts, so i never passes their ends.
        int fontTypeCount = mFontType.length;
        int conversionCount = mChineseConversion.length;
        int textDirectionCount = mTextDirection.length;
        for(int i = 0; i < fontTypeCount; i ++){
            // Elements are replaced in place inside the final arrays, so the adapters created
            // below show the converted text.
            mFontType[i] = ChineseConverter.convert(mFontType[i], AppSettings.conversionType, getApplicationContext());
            mSpeakerSound[i] = ChineseConverter.convert(mSpeakerSound[i], AppSettings.conversionType, getApplicationContext());
            mPageMode[i] = ChineseConverter.convert(mPageMode[i], AppSettings.conversionType, getApplicationContext());
            if(i < conversionCount) {
                mChineseConversion[i] = ChineseConverter.convert(mChineseConversion[i], AppSettings.conversionType, getApplicationContext());
                mSoundSpeed[i] = ChineseConverter.convert(mSoundSpeed[i], AppSettings.conversionType, getApplicationContext());
                mScreenOrientation[i] = ChineseConverter.convert(mScreenOrientation[i], AppSettings.conversionType, getApplicationContext());
            }
            if(i < textDirectionCount){
                mTextDirection[i] = ChineseConverter.convert(mTextDirection[i], AppSettings.conversionType, getApplicationContext());
            }
        }
        // Line spacing and word spacing both have 6 labels, so one loop bounded by mLineSpace
        // covers both arrays.
        int lineSpaceCount = mLineSpace.length;
        for(int i = 0; i < lineSpaceCount; i ++) {
            mLineSpace[i] = ChineseConverter.convert(mLineSpace[i], AppSettings.conversionType, getApplicationContext());
            mWordSpace[i] = ChineseConverter.convert(mWordSpace[i], AppSettings.conversionType, getApplicationContext());
        }
        toolbar.setTitle("设置");

        RelativeLayout settingLayout = findViewById(R.id.settingRelativeLayout);
        // Turns on the up arrow. Its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);

        // This call must come after setContentView so the @Bind fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        fontTypeTextView = findViewById(R.id.fontTypeTextView);
        // Every caption uses the app-wide typeface from AppSettings, which also covers the glyphs
        // in the converted script.
        fontTypeTextView.setTypeface(AppSettings.typeface);
        fontSizeTextView = findViewById(R.id.fontSizeTextView);
        fontSizeTextView.setTypeface(AppSettings.typeface);
        backgroundTextView = findViewById(R.id.backgroundTextView);
        backgroundTextView.setTypeface(AppSettings.typeface);
        lineSpaceTextView = findViewById(R.id.lineSpaceTextView);
        lineSpaceTextView.setTypeface(AppSettings.typeface);
        wordSpaceTextView = findViewById(R.id.wordSpaceTextView);
        wordSpaceTextView.setTypeface(AppSettings.typeface);
        conversionTextView = findViewById(R.id.conversionTextView);
        conversionTextView.setTypeface(AppSettings.typeface);

        speakerSoundTextView = findViewById(R.id.speakerSoundTextView);
        speakerSoundTextView.setTypeface(AppSettings.typeface);
        soundSpeedTextView = findViewById(R.id.soundSpeedTextView);
        soundSpeedTextView.setTypeface(AppSettings.typeface);

        pageModeTextView = findViewById(R.id.pageModeTextView);
        pageModeTextView.setTypeface(AppSettings.typeface);

        textDirectionTextView = findViewById(R.id.textDirectionTextView);
        textDirectionTextView.setTypeface(AppSettings.typeface);

        textScreenOrientationTextView = findViewById(R.id.textScreenOrientationTextView);
        textScreenOrientationTextView.setTypeface(AppSettings.typeface);

        moreAppTextView = findViewById(R.id.moreAppTextView);
        moreAppTextView.setTypeface(AppSettings.typeface);
        // This text is a placeholder. The converted version assigned at the end of onCreate
        // replaces it.
        moreAppTextView.setText("我们的更多APP(Google Play安卓应用商店)");

        // These white caption colors stay in night mode. The day branch below sets some of them to
        // white again.
        fontTypeTextView.setTextColor(Color.WHITE);
        fontSizeTextView.setTextColor(Color.WHITE);
        backgroundTextView.setTextColor(Color.WHITE);
        lineSpaceTextView.setTextColor(Color.WHITE);
        wordSpaceTextView.setTextColor(Color.WHITE);
        conversionTextView.setTextColor(Color.WHITE);

        speakerSoundTextView.setTextColor(Color.WHITE);
        soundSpeedTextView.setTextColor(Color.WHITE);

        pageModeTextView.setTextColor(Color.WHITE);


        textDirectionTextView.setTextColor(Color.WHITE);

        textScreenOrientationTextView.setTextColor(Color.WHITE);

        // Both color branches below assign moreAppTextView a new text color, so this value is
        // replaced in either mode.
        moreAppTextView.setTextColor(0xff202020);

        fontSizeSpinner = findViewById(R.id.fontSizeSpinner);
        // simple_spinner_item draws the closed spinner and simple_spinner_dropdown_item draws the
        // open list. Every spinner here uses the same pair.
        fontSizeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mFontSize);
        fontSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSizeSpinner.setAdapter(fontSizeAdapter);
        // For example, a fontSize of 20 gives (20 - 12) / 2 = 4, the position of "20". Integer
        // division sends an odd 13 to 0, the same position as 12.
        int fontSizeIndex= (AppSettings.fontSize - 12)/2;
        fontSizeSpinner.setSelection(fontSizeIndex);
        // The selection is set before the listener is attached. A Spinner still reports its
        // current selection to its listener once it is laid out, so each listener also gets a call
        // for the stored value.
        fontSizeSpinner.setOnItemSelectedListener(new FontSizeSelectListener(this, mFontSize));

        fontTypeSpinner = findViewById(R.id.fontTypeSpinner);
        fontTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mFontType);
        fontTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontTypeSpinner.setAdapter(fontTypeAdapter);
        // Stored font types 0 to 4 select the matching position.
        if(AppSettings.fontType == 0){
            fontTypeSpinner.setSelection(0);
        } else if(AppSettings.fontType == 1){
            fontTypeSpinner.setSelection(1);
        } else if(AppSettings.fontType == 2){
            fontTypeSpinner.setSelection(2);
        } else if (AppSettings.fontType == 3){
            fontTypeSpinner.setSelection(3);
        } else if (AppSettings.fontType == 4){
            fontTypeSpinner.setSelection(4);
        } else {
            fontTypeSpinner.setSelection(5);
        }
        fontTypeSpinner.setOnItemSelectedListener(new FontSelectListener(this, mFontType));

        textBackgroundSpinner = findViewById(R.id.textBackgroundSpinner);
        textBackgroundAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mTextBackground);
        textBackgroundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textBackgroundSpinner.setAdapter(textBackgroundAdapter);
        // textBackgroundIndex serves as the spinner position here. In the day branch it also
        // indexes AppSettings.colorPalette for the page background.
        textBackgroundSpinner.setSelection(AppSettings.textBackgroundIndex);
        textBackgroundSpinner.setOnItemSelectedListener(new BackgroundSelectListener(this, mTextBackground));

        lineSpaceSpinner = findViewById(R.id.lineSpaceSpinner);
        lineSpaceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mLineSpace);
        lineSpaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lineSpaceSpinner.setAdapter(lineSpaceAdapter);
        // Ranges are matched by upper bound in order. For example, 0.5 exceeds 0.25 and 0.4 but
        // fits 0.55, giving position 2 (中). Any value above 1.0 gives 5 (巨大).
        if(AppSettings.lineSpace <= 0.25f){
            lineSpaceSpinner.setSelection(0);
        } else if(AppSettings.lineSpace <= 0.4f){
            lineSpaceSpinner.setSelection(1);
        } else if(AppSettings.lineSpace <= 0.55f){
            lineSpaceSpinner.setSelection(2);
        } else if (AppSettings.lineSpace <= 0.75f){
            lineSpaceSpinner.setSelection(3);
        } else if (AppSettings.lineSpace <= 1.0f){
            lineSpaceSpinner.setSelection(4);
        } else {
            lineSpaceSpinner.setSelection(5);
        }
        lineSpaceSpinner.setOnItemSelectedListener(new LineSpaceSelectListener(this, mLineSpace));

        wordSpaceSpinner = findViewById(R.id.wordSpaceSpinner);
        wordSpaceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mWordSpace);
        wordSpaceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wordSpaceSpinner.setAdapter(wordSpaceAdapter);
        // These are exact float comparisons against the five spacing steps. For example, 0.1f
        // selects 2, and any value equal to none of them selects 5 (巨大).
        if(AppSettings.wordSpace == 0.005f){
            wordSpaceSpinner.setSelection(0);
        } else if(AppSettings.wordSpace == 0.05f){
            wordSpaceSpinner.setSelection(1);
        } else if(AppSettings.wordSpace == 0.1f){
            wordSpaceSpinner.setSelection(2);
        } else if (AppSettings.wordSpace == 0.2f){
            wordSpaceSpinner.setSelection(3);
        } else if (AppSettings.wordSpace == 0.4f){
            wordSpaceSpinner.setSelection(4);
        } else {
            wordSpaceSpinner.setSelection(5);
        }
        wordSpaceSpinner.setOnItemSelectedListener(new WordSpaceSelectListener(this, mWordSpace));

        chineseConversionSpinner = findViewById(R.id.chineseConversionSpinner);
        chineseConversionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mChineseConversion);
        chineseConversionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chineseConversionSpinner.setAdapter(chineseConversionAdapter);
        // chineseConversionTypeIndex is only the displayed position. The labels themselves are
        // converted with AppSettings.conversionType.
        chineseConversionSpinner.setSelection(AppSettings.chineseConversionTypeIndex);
        chineseConversionSpinner.setOnItemSelectedListener(new ChineseConversionSelectListener(this, mChineseConversion));

        speakerSoundSpinner = findViewById(R.id.speakerSoundSpinner);
        speakerSoundAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mSpeakerSound);
        speakerSoundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        speakerSoundSpinner.setAdapter(speakerSoundAdapter);
        speakerSoundSpinner.setSelection(AppSettings.speakerSoundIndex);
        // speakerSoundIndex is used directly as the position among the 5 voice labels.
        speakerSoundSpinner.setOnItemSelectedListener(new SpeakerSelectListener(this, mSpeakerSound));

        soundSpeedSpinner = findViewById(R.id.soundSpeedSpinner);
        soundSpeedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mSoundSpeed);
        soundSpeedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        soundSpeedSpinner.setAdapter(soundSpeedAdapter);
        // Stored speeds 3, 5 and 7 map to positions 0, 1 and 2. For example, 5 gives (5 - 3) / 2 =
        // 1, which is 正常.
        int speed = (AppSettings.soundSpeed - 3) / 2;
        soundSpeedSpinner.setSelection(speed);
        soundSpeedSpinner.setOnItemSelectedListener(new SoundSpeedSelectListener(this, mSoundSpeed));

        pageModeSpinner = findViewById(R.id.pageModeSpinner);
        pageModeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mPageMode);
        pageModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pageModeSpinner.setAdapter(pageModeAdapter);
        // pageMode and textDirection are stored as positions and passed straight to setSelection.
        pageModeSpinner.setSelection(AppSettings.pageMode);
        pageModeSpinner.setOnItemSelectedListener(new PageModeSelectListener(this, mPageMode));

        textDirectionSpinner = findViewById(R.id.textDirectionSpinner);
        textDirectionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mTextDirection);
        textDirectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textDirectionSpinner.setAdapter(textDirectionAdapter);
        textDirectionSpinner.setSelection(AppSettings.textDirection);
        textDirectionSpinner.setOnItemSelectedListener(new TextDirectionSelectListener(this, mTextDirection));

        screenOrientationSpinner = findViewById(R.id.screenOrientationSpinner);
        screenOrientationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mScreenOrientation);
        screenOrientationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        screenOrientationSpinner.setAdapter(screenOrientationAdapter);
        // The if-chain right after this call sets the position again from screenOrientationType,
        // so that chain decides what is shown.
        screenOrientationSpinner.setSelection(AppSettings.chineseConversionTypeIndex);
        // These are Android requested-orientation constants. 1 is portrait (position 0), 0 is
        // landscape (position 1), and 4 follows the sensor (position 2). Any other stored value
        // shows position 0.
        if(AppSettings.screenOrientationType ==1){//强制竖屏Portrait
            screenOrientationSpinner.setSelection(0);
        } else if(AppSettings.screenOrientationType ==0) { //强制横屏Landscape
            screenOrientationSpinner.setSelection(1);
        } else if (AppSettings.screenOrientationType ==4) {
            screenOrientationSpinner.setSelection(2);
        } else {
            screenOrientationSpinner.setSelection(0);
        }
        screenOrientationSpinner.setOnItemSelectedListener(new OrientationSelectListener(this, mScreenOrientation));

        aboutButton = findViewById(R.id.aboutButton);
        aboutButton.setTypeface(AppSettings.typeface);
        aboutButton.setTextColor(Color.WHITE);
        // Each button gets a separate listener object built with this activity as its only
        // argument.
        aboutButton.setOnClickListener(new OpenAboutClickListener(this));

        themeColorButton = findViewById(R.id.themeColorButton);
        themeColorButton.setTypeface(AppSettings.typeface);
        themeColorButton.setTextColor(Color.WHITE);
        // The picker opened from here reports back through onColorSelected above. A choice made
        // with dialog id 0 restarts this screen.
        themeColorButton.setOnClickListener(new ColorPickerClickListener(this));

        recommendAppButton = findViewById(R.id.recommendAppButton);
        recommendAppButton.setTypeface(AppSettings.typeface);
        recommendAppButton.setTextColor(Color.WHITE);
        recommendAppButton.setOnClickListener(new ShareClickListener(this));

        // Each image button below is wired to its own click listener class in the same way, with
        // this activity as the argument.
        fourClassicalButton = findViewById(R.id.fourClassicalImageButton);
        fourClassicalButton.setOnClickListener(new FourClassicalClickListener(this));

        chinaWisdomButton = findViewById(R.id.chinaWisdomImageButton);
        chinaWisdomButton.setOnClickListener(new ChinaWisdomClickListener(this));

        worldFamousButton = findViewById(R.id.worldFamousImageButton);
        worldFamousButton.setOnClickListener(new WorldFamousClickListener(this));

        chinaLawButton = findViewById(R.id.chinaLawImageButton);//law
        chinaLawButton.setOnClickListener(new ChinaLawClickListener(this));

        guLongWuXiaButton = findViewById(R.id.guLongWuXiaImageButton);
        guLongWuXiaButton.setOnClickListener(new GuLongWuXiaClickListener(this));

        tangsongButton = findViewById(R.id.tangsongImageButton);
        tangsongButton.setOnClickListener(new TangsongClickListener(this));



        laoSheQJButton = findViewById(R.id.laoSheQJImageButton);
        laoSheQJButton.setOnClickListener(new LaoSheQJClickListener(this));

        shakeQJButton = findViewById(R.id.shakeQJImageButton);
        shakeQJButton.setOnClickListener(new ShakeQJClickListener(this));

        maoZeDongWorksButton = findViewById(R.id.maoZeDongWorksImageButton);
        maoZeDongWorksButton.setOnClickListener(new MaoZeDongWorksClickListener(this));

        shenCongWenQJButton = findViewById(R.id.shenCongWenQJImageButton);
        shenCongWenQJButton.setOnClickListener(new ShenCongWenQJClickListener(this));
        // When nightMode is 1, every row, button, bar and the toolbar get the same fixed opaque
        // color, and the page turns black. Any other value uses themeColor for those views and a
        // palette entry for the page.
        if(AppSettings.nightMode == 1){
            aboutButton.setBackgroundColor(0xff222222);
            recommendAppButton.setBackgroundColor(0xff222222);
            themeColorButton.setBackgroundColor(0xff222222);
            fontSizeRelativeLayout.setBackgroundColor(0xff222222);
            fontTypeRelativeLayout.setBackgroundColor(0xff222222);
            textBackgroundColorRelativeLayout.setBackgroundColor(0xff222222);
            lineSpaceRelativeLayout.setBackgroundColor(0xff222222);
            wordSpaceRelativeLayout.setBackgroundColor(0xff222222);
            chineseConversionRelativeLayout.setBackgroundColor(0xff222222);
            speakerSoundRelativeLayout.setBackgroundColor(0xff222222);
            soundSpeedRelativeLayout.setBackgroundColor(0xff222222);
            pageModeRelativeLayout.setBackgroundColor(0xff222222);
            textDirectionRelativeLayout.setBackgroundColor(0xff222222);
            screenOrientationRelativeLayout.setBackgroundColor(0xff222222);
            allAppListLinearLayout1.setBackgroundColor(0xff222222);
            moreAppTextView.setTextColor(0xffeeeeee);
            settingScrollView.setBackgroundColor(Color.BLACK);
            settingLayout.setBackgroundColor(Color.BLACK);
            // setStatusBarColor and setNavigationBarColor exist only from API 21 (Lollipop), so
            // older devices skip the bar coloring.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(0xff222222);
                getWindow().setNavigationBarColor(0xff222222);
            }
            toolbar.setBackgroundColor(0xff222222);
        } else {
            aboutButton.setBackgroundColor(AppSettings.themeColor);
            recommendAppButton.setBackgroundColor(AppSettings.themeColor);
            themeColorButton.setBackgroundColor(AppSettings.themeColor);
            fontSizeRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            fontTypeRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            textBackgroundColorRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            lineSpaceRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            wordSpaceRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            chineseConversionRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            speakerSoundRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            soundSpeedRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            pageModeRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            textDirectionRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            screenOrientationRelativeLayout.setBackgroundColor(AppSettings.themeColor);
            allAppListLinearLayout1.setBackgroundColor(AppSettings.themeColor);

            fontTypeTextView.setTextColor(Color.WHITE);
            fontSizeTextView.setTextColor(Color.WHITE);
            backgroundTextView.setTextColor(Color.WHITE);
            moreAppTextView.setTextColor(Color.WHITE);
            // The page background follows the text background choice. textBackgroundIndex must be
            // a valid index into colorPalette, or this line throws.
            settingScrollView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
            settingLayout.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(AppSettings.themeColor);
                getWindow().setNavigationBarColor(AppSettings.themeColor);
            }
            toolbar.setBackgroundColor(AppSettings.themeColor);
        }
        //按当前简繁设置转换界面文字
        toolbar.setTitle(ChineseConverter.convert("设置", AppSettings.conversionType, getApplicationContext()));
        // Each fixed caption goes through the converter with the current conversionType. This
        // replaces the blank toolbar title and the plain moreAppTextView text set earlier.
        aboutButton.setText(ChineseConverter.convert("关于", AppSettings.conversionType, getApplicationContext()));
        recommendAppButton.setText(ChineseConverter.convert("推荐给朋友", AppSettings.conversionType, getApplicationContext()));
        themeColorButton.setText(ChineseConverter.convert("外观样式颜色选择", AppSettings.conversionType, getApplicationContext()));
        fontSizeTextView.setText(ChineseConverter.convert("字体大小选择：", AppSettings.conversionType, getApplicationContext()));
        fontTypeTextView.setText(ChineseConverter.convert("字体类型选择：", AppSettings.conversionType, getApplicationContext()));
        backgroundTextView.setText(ChineseConverter.convert("文字背景选择：", AppSettings.conversionType, getApplicationContext()));
        // The trailing full-width space pads these six-character captions to the seven-character
        // width of the others.
        lineSpaceTextView.setText(ChineseConverter.convert("行间距选择：　", AppSettings.conversionType, getApplicationContext()));
        wordSpaceTextView.setText(ChineseConverter.convert("字间距选择：　", AppSettings.conversionType, getApplicationContext()));
        conversionTextView.setText(ChineseConverter.convert("简体繁体选择：", AppSettings.conversionType, getApplicationContext()));
        speakerSoundTextView.setText(ChineseConverter.convert("朗读声音选择：", AppSettings.conversionType, getApplicationContext()));
        soundSpeedTextView.setText(ChineseConverter.convert("朗读语速选择：", AppSettings.conversionType, getApplicationContext()));
        pageModeTextView.setText(ChineseConverter.convert("翻页动画选择：", AppSettings.conversionType, getApplicationContext()));
        textDirectionTextView.setText(ChineseConverter.convert("排版格式选择：", AppSettings.conversionType, getApplicationContext()));
        textScreenOrientationTextView.setText(ChineseConverter.convert("屏幕方向选择：", AppSettings.conversionType, getApplicationContext()));
        moreAppTextView.setText(ChineseConverter.convert("我们的更多APP(Google Play安卓应用商店)", AppSettings.conversionType, getApplicationContext()));

    }
    /**
     * Inflates the feedback menu. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //标题栏右边菜单
        getMenuInflater().inflate(R.menu.menu_feeback, menu);
        return true;
    }

    //返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here. The activity finishes with the slide animation, and returning
        // true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //标题栏右边菜单事件，反馈
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, not through onKeyDown, so the slide animation
        // in onKeyDown is not applied on this path.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            int id = item.getItemId();
            // Builds a plain-text send intent with a fixed recipient. The subject, body and
            // chooser title are all converted to the current script before use.
            if (id == R.id.action_feedback) {
                String[] addresses = {"feedback@mail.example"};
                String subject = "阿加莎全集APP意见反馈";
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // EXTRA_EMAIL takes a String array, even for a single recipient.
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, addresses);
                //改变语言
                String subjectChinese = ChineseConverter.convert(subject, AppSettings.conversionType, getApplicationContext());
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectChinese);
                String contentChinese = ChineseConverter.convert("请在这里写下您的建议或者遇到的问题", AppSettings.conversionType, getApplicationContext());
                intent.putExtra(android.content.Intent.EXTRA_TEXT, contentChinese);
                String feedbackChinese = ChineseConverter.convert("意见反馈", AppSettings.conversionType, getApplicationContext());
                // createChooser lets the user pick which installed app sends the message, titled
                // with the converted caption.
                startActivity(Intent.createChooser(intent, feedbackChinese));

                return true;
            }

        }
        // Items not handled above go to the default handling, which returns false for unknown ids.
        return super.onOptionsItemSelected(item);
    }

}
