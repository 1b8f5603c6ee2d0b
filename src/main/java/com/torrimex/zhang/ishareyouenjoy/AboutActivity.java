/*
 * Shows the about screen, styled from the shared AppSettings values: orientation, font, Chinese
 * script conversion, night mode and background palette. onCreate builds everything once: toolbar,
 * converted texts, a banner ad and colours. Leaving is handled in two places: the back key
 * finishes with a slide transition, and the toolbar's up arrow goes through onBackPressed.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.me.kareluo.custom.toolbar.TitleToolbar;
import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ChineseConverter;

public class AboutActivity extends AppCompatActivity {

    /**
     * Banner ad view, loaded once in onCreate with a default request.
     */
    private AdView mAdView;

    TitleToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        setRequestedOrientation(AppSettings.screenOrientationType);

        toolbar = findViewById(R.id.aboutActivityToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The title is converted with the user's conversion type, so it appears in the script
        // chosen in settings.
        toolbar.setTitle(ChineseConverter.convert("关于", AppSettings.conversionType, getApplicationContext()));

        RelativeLayout relativeLayout;

        relativeLayout = findViewById(R.id.aboutRelativeLayout);

        // These calls act on the toolbar only because setSupportActionBar ran above; they must
        // stay after it.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);

        // Each text view keeps its text from the layout. The text is read back, converted to the
        // chosen script and set again with the shared typeface.
        TextView aboutVersionTextView = findViewById(R.id.aboutVersionTextView);
        aboutVersionTextView.setTypeface(AppSettings.typeface);
        aboutVersionTextView.setText(ChineseConverter.convert(aboutVersionTextView.getText().toString(), AppSettings.conversionType, getApplicationContext()));
        TextView aboutUpdateDateTextView = findViewById(R.id.aboutUpdateDateTextView);
        aboutUpdateDateTextView.setTypeface(AppSettings.typeface);
        aboutUpdateDateTextView.setText(ChineseConverter.convert(aboutUpdateDateTextView.getText().toString(), AppSettings.conversionType, getApplicationContext()));
        TextView aboutCopyrighTextView = findViewById(R.id.aboutCopyrighTextView);
        aboutCopyrighTextView.setTypeface(AppSettings.typeface);
        aboutCopyrighTextView.setText(ChineseConverter.convert(aboutCopyrighTextView.getText().toString(), AppSettings.conversionType, getApplicationContext()));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Night mode (value 1) ignores the palette and uses grey text on black, with dark toolbar
        // and system bars.
        if (AppSettings.nightMode == 1) {
            aboutVersionTextView.setTextColor(0xff777777);
            aboutUpdateDateTextView.setTextColor(0xff777777);
            aboutCopyrighTextView.setTextColor(0xff777777);
            relativeLayout.setBackgroundColor(0xff000000);
            // Status and navigation bar colours can only be set from Lollipop (API 21); older
            // devices keep their defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor (0xff222222);
                getWindow().setNavigationBarColor (0xff222222);
            }
            toolbar.setBackgroundColor(0xff222222);
        } else {
            // Palette entries above index 8 get light grey text and the others get black. For
            // example, index 9 gives 0xffcccccc and index 3 gives 0xff000000.
            if (AppSettings.textBackgroundIndex>8){
                aboutVersionTextView.setTextColor(0xffcccccc);
                aboutUpdateDateTextView.setTextColor(0xffcccccc);
                aboutCopyrighTextView.setTextColor(0xffcccccc);
            }else{
                aboutVersionTextView.setTextColor(0xff000000);
                aboutUpdateDateTextView.setTextColor(0xff000000);
                aboutCopyrighTextView.setTextColor(0xff000000);
            }
            // textBackgroundIndex must lie within colorPalette, or this lookup throws.
            relativeLayout.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(AppSettings.themeColor);
                getWindow().setNavigationBarColor(AppSettings.themeColor);
            }
            toolbar.setBackgroundColor(AppSettings.themeColor);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run; the
        // slide transition follows finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.left_right_in, R.anim.left_right_out);

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
