/*
 * Runs the home screen of a reader app. A navigation drawer lists books, and the main list shows
 * the essay titles of the chosen book. All state lives in static AppSettings fields that other
 * screens share: bookIndex picks the book, and essayIndexes keeps one saved position per book.
 * Drawer clicks set bookIndex and rebuild the list through updateBookList, and openBook starts
 * ReadActivity for one entry. onResume reapplies colours, labels and selection each time the
 * screen returns, and onStop writes the settings to SharedPreferences.
 */
package com.torrimex.zhang.reason;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.custom.font.span.FontSpan;
import com.me.kareluo.custom.toolbar.TitleToolbar;
import com.sks.demo.custom_list.list.SKSCustomListView;
import com.torrimex.zhang.ishareyouenjoy.AppSettings;
import com.torrimex.zhang.ishareyouenjoy.MoreActivity;
import com.torrimex.zhang.reader.bean.BookBean;
import com.torrimex.zhang.reader.ui.activity.ReadActivity;
import com.torrimex.zhang.reason.df.R;
import com.zqc.opencc.android.lib.ChineseConverter;

import mutil.OnlineDialog;

/**
 * The activity is its own drawer listener: onCreate registers it on the NavigationView, so every
 * drawer tap arrives in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Set to this in onCreate. applyNavigationLabels relies on it, so it must be assigned before
	 * the first call to that method.
	 */
	Context context;

	TitleToolbar toolbar;

	/**
	 * Both fields are filled during onCreate, by bindListView and updateBookList. onResume uses
	 * them without null checks, which works because the platform always runs onCreate before
	 * onResume.
	 */
	SKSCustomListView bookListView;
	SectionListAdapter bookAdapter;
	int initialIndex = 0;

	/**
	 * Reads the full display height in pixels. It looks up Display.getRealMetrics by reflection
	 * and calls it on the default display. Real metrics do not subtract the status or navigation
	 * bars. Any failure, such as the method not being found, prints the stack trace and returns 0,
	 * so a caller must treat 0 as an unknown height.
	 */
	public static int getRealScreenHeight(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		try {
			Class.forName("android.view.Display")
					.getMethod("getRealMetrics", DisplayMetrics.class)
					.invoke(display, metrics);
			return metrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	NavigationView navigationView;
	TextView appNameView;

	/**
	 * Called from onCreate and onResume, so a changed typeface, font size or script conversion
	 * type shows up when the screen returns. Item i of the menu gets shortTitles[i]. The menu
	 * therefore needs at least shortTitles.length items, in book order; otherwise getItem throws
	 * IndexOutOfBoundsException.
	 */
	private void applyNavigationLabels(NavigationView navigationView) {
		appNameView.setTypeface(AppSettings.typeface);
		appNameView.setText(ChineseConverter.convert(this.getString(R.string.app_name),
				AppSettings.conversionType, getApplicationContext()));
		int count = AppSettings.shortTitles.length;
		for (int i = 0; i < count; i++) {
			String title = AppSettings.shortTitles[i];
			MenuItem menuItem = navigationView.getMenu().getItem(i);
			menuItem.setTitle(ChineseConverter.convert(title,
					AppSettings.conversionType, getApplicationContext()));
			applyMenuItemStyle(menuItem, AppSettings.typeface);
		}
		// The settings entry is found by id rather than by position, so it can sit anywhere in the
		// menu after the book items.
		MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_setting);
		// This label is a literal, but it still goes through the converter so it matches the
		// script of the book titles. The leading full-width space is part of the text.
		menuItem.setTitle(ChineseConverter.convert("　设置",
				AppSettings.conversionType, getApplicationContext()));
		applyMenuItemStyle(menuItem, AppSettings.typeface);

		getRealScreenHeight(context);
	}

	/**
	 * Wraps the item's current title in a FontSpan. It reads getTitle, so it must run after
	 * setTitle; a later plain setTitle would drop the styling.
	 */
	private void applyMenuItemStyle(MenuItem menuItem, Typeface typeface) {
		SpannableString spannableString = new SpannableString(
				menuItem.getTitle());

		int color;
		// Colour choice: night mode 1 gives grey 0xFF777777. Otherwise a background index above 8
		// gives light grey 0xFFCCCCCC, and any lower index gives black. For example, index 9 gives
		// light grey and index 8 gives black.
		if (AppSettings.nightMode == 1) {
			color = 0xFF777777;
		} else {
			if (AppSettings.textBackgroundIndex > 8)
				color = 0xFFCCCCCC;
			else
				color = Color.BLACK;
		}

		// The drawer text size is capped at 20. With fontSize 26 the span uses 20; with fontSize
		// 18 it uses 18.
		if (AppSettings.fontSize > 20) {
			spannableString.setSpan(new FontSpan("", typeface, 20, color),
					0, spannableString.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		} else
			spannableString.setSpan(new FontSpan("", typeface,
							AppSettings.fontSize, color), 0,
					spannableString.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		menuItem.setTitle(spannableString);
	}

	/**
	 * Must run before updateBookList and onResume, because both use bookListView directly.
	 */
	private void bindListView() {
		bookListView = findViewById(R.id.essayNameListView);
	}

	/**
	 * Rebuilds the list for AppSettings.bookIndex. bookIndex must be a valid index into
	 * essayTitles, essayFiles, essayIndexes and shortTitles; otherwise the first lookup that is
	 * out of range throws. openBook reads essayNames, so this method must run after every book
	 * change and before any entry is opened.
	 */
	private void updateBookList() {
		AppSettings.essayNames = AppSettings.essayTitles.get(AppSettings.bookIndex);
		AppSettings.essays = AppSettings.essayFiles.get(AppSettings.bookIndex);
		toolbar.setTitle(ChineseConverter.convert(
				AppSettings.shortTitles[AppSettings.bookIndex],
				AppSettings.conversionType, getApplicationContext()));

		// The header is inflated with the list as parent so its layout params resolve, but
		// attachToRoot is false because setHeaderView adds it.
		View header = LayoutInflater.from(this).inflate(
				R.layout.item_composer_header, bookListView, false);
		bookListView.setHeaderView(header);

		// A new adapter is created on every book switch and replaces the previous one.
		bookAdapter = new SectionListAdapter(this);
		bookListView.setAdapter(bookAdapter);
		bookListView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);

		// Night mode uses fixed dark greys. The status bar and navigation bar colour calls are
		// guarded by the LOLLIPOP check because those Window methods exist only from API 21.
		if (AppSettings.nightMode == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(0xFF222222);
				getWindow().setNavigationBarColor(0xFF222222);
			}
			toolbar.setBackgroundColor(0xFF222222);
			bookListView.setBackgroundColor(0xFF222222);
			bookListView.setDivider(new ColorDrawable(Color.GRAY));
			bookListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(0xFF333333);
			navigationView.setBackgroundColor(0xFF333333);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(AppSettings.themeColor);
				getWindow().setNavigationBarColor(AppSettings.themeColor);
			}
			toolbar.setBackgroundColor(AppSettings.themeColor);
			bookListView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
			bookListView.setDivider(new ColorDrawable(Color.GRAY));
			bookListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(Color.WHITE);
			navigationView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);

		}

		// Restores this book's saved position and copies it into the global essayIndex, which
		// onResume later uses. The same index is marked in both the ListView and the adapter so
		// their checked states agree.
		int itemIndex = AppSettings.essayIndexes.get(AppSettings.bookIndex);
		AppSettings.essayIndex = itemIndex;
		bookListView.requestFocus();
		bookListView.setItemChecked(itemIndex, true);
		bookListView.setSelection(itemIndex);
		bookListView.getSelectedItemPosition();
		bookListView.smoothScrollToPosition(itemIndex);
		bookAdapter.setItemChecked(itemIndex, true);
		bookListView.setOnItemClickListener(new ChapterClickListener(this));


	}

	/**
	 * Writes the display, speech and position settings to the private "MyPrefsFile" file. commit
	 * writes synchronously on the calling thread, which here is the UI thread, from onStop.
	 */
	public void saveSettings() {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("fontSize", AppSettings.fontSize);
		editor.putInt("fontType", AppSettings.fontType);
		editor.putInt("textBackgroundIndex", AppSettings.textBackgroundIndex);
		editor.putFloat("lineSpaceFloat", AppSettings.lineSpace);
		editor.putFloat("wordSpaceFloat", AppSettings.wordSpace);
		editor.putInt("chineseConversionTypeIndex", AppSettings.chineseConversionTypeIndex);

		editor.putInt("speakerSoundIndex", AppSettings.speakerSoundIndex);
		editor.putInt("soundSpeed", AppSettings.soundSpeed);

		editor.putInt("bookIndex", AppSettings.bookIndex);

		// One key per book, built as the short title plus "EssayIndex"; a title "A" gives the key
		// "AEssayIndex". Two books with the same short title would share a key, and the later one
		// in the loop would win.
		int count = AppSettings.shortTitles.length;
		for (int i = 0; i < count; i++) {
			int essayIndex = AppSettings.essayIndexes.get(i);
			editor.putInt(AppSettings.shortTitles[i] + "EssayIndex", essayIndex);
		}

		// Commit the edits!
		editor.commit();
	}

	/**
	 * Opens entry i of the current essayNames in ReadActivity. i must be a valid index into
	 * essayNames.
	 */
	public void openBook(int i,int chapId,float offset){
		BookBean bigBookBean = new BookBean();
		// Commas are removed from the name, so "a,b" becomes "ab". The same cleaned text serves as
		// both the chapter name and the book name.
		bigBookBean.chapterName = AppSettings.essayNames.get(i).replace(",","");
		bigBookBean.bookName = AppSettings.essayNames.get(i).replace(",","");
		bigBookBean.author= "";
		bigBookBean.progress= "";
		bigBookBean.chapterUrl = "";

		Intent intent = new Intent(this, ReadActivity.class);
		// The bean goes into the intent as an extra, so BookBean has to satisfy one of the
		// putExtra overloads, Serializable or Parcelable.
		intent.putExtra("recommendBooksBean", bigBookBean);
		intent.putExtra("isFromSD", true);
		// essayIndex is set before the reader starts, so ReadActivity and the next onResume both
		// see the chosen entry.
		AppSettings.essayIndex= i;
		startActivity(intent);
		overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);

	}
	/**
	 * Maps drawer item nav_item_N to bookIndex N, for N from 0 to 72. The settings item opens
	 * MoreActivity and leaves bookIndex unchanged. An id that matches no branch also leaves
	 * bookIndex unchanged, but it still reaches updateBookList. The method returns true so the
	 * tapped item is shown as selected.
	 */
	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		if (id == R.id.nav_item_0) {
			AppSettings.bookIndex = 0;
		} else if (id == R.id.nav_item_1) {
			AppSettings.bookIndex = 1;

		} else if (id == R.id.nav_item_2) {
			AppSettings.bookIndex = 2;

		} else if (id == R.id.nav_item_3) {
			AppSettings.bookIndex = 3;

		} else if (id == R.id.nav_item_4) {
			AppSettings.bookIndex = 4;

		} else if (id == R.id.nav_item_5) {
			AppSettings.bookIndex = 5;

		} else if (id == R.id.nav_item_6) {
			AppSettings.bookIndex = 6;

		} else if (id == R.id.nav_item_7) {
			AppSettings.bookIndex = 7;

		} else if (id == R.id.nav_item_8) {
			AppSettings.bookIndex = 8;

		} else if (id == R.id.nav_item_9) {
			AppSettings.bookIndex = 9;

		} else if (id == R.id.nav_item_10) {
			AppSettings.bookIndex = 10;

		} else if (id == R.id.nav_item_11) {
			AppSettings.bookIndex = 11;

		} else if (id == R.id.nav_item_12) {
			AppSettings.bookIndex = 12;

		} else if (id == R.id.nav_item_13) {
			AppSettings.bookIndex = 13;

		} else if (id == R.id.nav_item_14) {
			AppSettings.bookIndex = 14;

		} else if (id == R.id.nav_item_15) {
			AppSettings.bookIndex = 15;

		} else if (id == R.id.nav_item_16) {
			AppSettings.bookIndex = 16;

		} else if (id == R.id.nav_item_17) {
			AppSettings.bookIndex = 17;

		} else if (id == R.id.nav_item_18) {
			AppSettings.bookIndex = 18;

		} else if (id == R.id.nav_item_19) {
			AppSettings.bookIndex = 19;

		} else if (id == R.id.nav_item_20) {
			AppSettings.bookIndex = 20;

		} else if (id == R.id.nav_item_21) {
			AppSettings.bookIndex = 21;

		} else if (id == R.id.nav_item_22) {
			AppSettings.bookIndex = 22;

		} else if (id == R.id.nav_item_23) {
			AppSettings.bookIndex = 23;

		} else if (id == R.id.nav_item_24) {
			AppSettings.bookIndex = 24;

		} else if (id == R.id.nav_item_25) {
			AppSettings.bookIndex = 25;

		} else if (id == R.id.nav_item_26) {
			AppSettings.bookIndex = 26;

		} else if (id == R.id.nav_item_27) {
			AppSettings.bookIndex = 27;

		} else if (id == R.id.nav_item_28) {
			AppSettings.bookIndex = 28;

		} else if (id == R.id.nav_item_29) {
			AppSettings.bookIndex = 29;

		} else if (id == R.id.nav_item_30) {
			AppSettings.bookIndex = 30;

		} else if (id == R.id.nav_item_31) {
			AppSettings.bookIndex = 31;

		}else if (id == R.id.nav_item_32) {
			AppSettings.bookIndex = 32;

		}else if (id == R.id.nav_item_33) {
			AppSettings.bookIndex = 33;

		}else if (id == R.id.nav_item_34) {
			AppSettings.bookIndex = 34;

		}else if (id == R.id.nav_item_35) {
			AppSettings.bookIndex = 35;

		}else if (id == R.id.nav_item_36) {
			AppSettings.bookIndex = 36;

		} else if (id == R.id.nav_item_37) {
			AppSettings.bookIndex = 37;

		} else if (id == R.id.nav_item_38) {
			AppSettings.bookIndex = 38;

		} else if (id == R.id.nav_item_39) {
			AppSettings.bookIndex = 39;

		} else if (id == R.id.nav_item_40) {
			AppSettings.bookIndex = 40;

		} else if (id == R.id.nav_item_41) {
			AppSettings.bookIndex = 41;

		} else if (id == R.id.nav_item_42) {
			AppSettings.bookIndex = 42;

		} else if (id == R.id.nav_item_43) {
			AppSettings.bookIndex = 43;

		}else if (id == R.id.nav_item_44) {
			AppSettings.bookIndex = 44;

		}else if (id == R.id.nav_item_45) {
			AppSettings.bookIndex = 45;

		}else if (id == R.id.nav_item_46) {
			AppSettings.bookIndex = 46;

		} else if (id == R.id.nav_item_47) {
			AppSettings.bookIndex = 47;

		} else if (id == R.id.nav_item_48) {
			AppSettings.bookIndex = 48;

		} else if (id == R.id.nav_item_49) {
			AppSettings.bookIndex = 49;

		} else if (id == R.id.nav_item_50) {
			AppSettings.bookIndex = 50;

		} else if (id == R.id.nav_item_51) {
			AppSettings.bookIndex = 51;

		} else if (id == R.id.nav_item_52) {
			AppSettings.bookIndex = 52;

		} else if (id == R.id.nav_item_53) {
			AppSettings.bookIndex = 53;

		} else if (id == R.id.nav_item_54) {
			AppSettings.bookIndex = 54;

		} else if (id == R.id.nav_item_55) {
			AppSettings.bookIndex = 55;

		}else if (id == R.id.nav_item_56) {
			AppSettings.bookIndex = 56;

		} else if (id == R.id.nav_item_57) {
			AppSettings.bookIndex = 57;

		} else if (id == R.id.nav_item_58) {
			AppSettings.bookIndex = 58;

		} else if (id == R.id.nav_item_59) {
			AppSettings.bookIndex = 59;

		} else if (id == R.id.nav_item_60) {
			AppSettings.bookIndex = 60;

		} else if (id == R.id.nav_item_61) {
			AppSettings.bookIndex = 61;

		} else if (id == R.id.nav_item_62) {
			AppSettings.bookIndex = 62;

		} else if (id == R.id.nav_item_63) {
			AppSettings.bookIndex = 63;

		} else if (id == R.id.nav_item_64) {
			AppSettings.bookIndex = 64;

		} else if (id == R.id.nav_item_65) {
			AppSettings.bookIndex = 65;

		} else if (id == R.id.nav_item_66) {
			AppSettings.bookIndex = 66;

		} else if (id == R.id.nav_item_67) {
			AppSettings.bookIndex = 67;

		} else if (id == R.id.nav_item_68) {
			AppSettings.bookIndex = 68;

		}else if (id == R.id.nav_item_69) {
			AppSettings.bookIndex = 69;

		} else if (id == R.id.nav_item_70) {
			AppSettings.bookIndex = 70;

		} else if (id == R.id.nav_item_71) {
			AppSettings.bookIndex = 71;

		} else if (id == R.id.nav_item_72) {
			AppSettings.bookIndex = 72;

		} else if (id == R.id.nav_setting) {
			Intent intentSettings = new Intent(MainActivity.this,
					MoreActivity.class);
			startActivity(intentSettings);
		}
		// The list is rebuilt only when the book may have changed. The settings screen is handled
		// by onResume when the user comes back.
		if(id != R.id.nav_setting )
			updateBookList();

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * While the drawer is open, Back only closes it; only a Back press with the drawer closed
	 * leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Order matters here. The layout and every field used later are set up before
	 * applyNavigationLabels and updateBookList run, because both use toolbar, navigationView,
	 * appNameView, context and bookListView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		/** 获取在线信息 **/
		String URL = "http://online-info.example/message.txt";
		// Passes this activity and the fixed address string to OnlineDialog.show. This happens
		// before super.onCreate and before the layout is set.
		OnlineDialog.show(this, URL);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Applies the orientation stored in AppSettings. onResume applies it again so a change
		// made on another screen takes effect.
		setRequestedOrientation(AppSettings.screenOrientationType);

		context = this;

		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);

		// Keeps the display awake while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// The toggle listens for drawer events, and syncState aligns the toolbar's indicator with
		// the drawer's current open or closed state.
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		toolbar.setNavigationIcon(R.drawable.ic_action_format_list_bulleted);
		// set app name on left hand drawer
		appNameView = navigationView
				.inflateHeaderView(R.layout.nav_header_main)
				.findViewById(R.id.appCompleteNameTextView);
		navigationView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
		// set menu labels
		int count = AppSettings.shortTitles.length;
		// These plain converted titles are set again, with styling, by applyNavigationLabels on
		// the next call.
		for (int i = 0; i < count; i++) {
			String title = AppSettings.shortTitles[i];
			navigationView
					.getMenu()
					.getItem(i)
					.setTitle(
							ChineseConverter.convert(title,
									AppSettings.conversionType,
									getApplicationContext()));

		}

		applyNavigationLabels(navigationView);

		// select which book to show
		switch (AppSettings.bookIndex) {
			case 0:
				navigationView.setCheckedItem(R.id.nav_item_0);
				break;
			case 1:
				navigationView.setCheckedItem(R.id.nav_item_1);
				break;
			case 2:
				navigationView.setCheckedItem(R.id.nav_item_2);
				break;
			case 3:
				navigationView.setCheckedItem(R.id.nav_item_3);
				break;
			case 4:
				navigationView.setCheckedItem(R.id.nav_item_4);
				break;
			case 5:
				navigationView.setCheckedItem(R.id.nav_item_5);
				break;
			case 6:
				navigationView.setCheckedItem(R.id.nav_item_6);
				break;
			case 7:
				navigationView.setCheckedItem(R.id.nav_item_7);
				break;
			case 8:
				navigationView.setCheckedItem(R.id.nav_item_8);
				break;
			case 9:
				navigationView.setCheckedItem(R.id.nav_item_9);
				break;
			case 10:
				navigationView.setCheckedItem(R.id.nav_item_10);
				break;
			case 11:
				navigationView.setCheckedItem(R.id.nav_item_11);
				break;
			case 12:
				navigationView.setCheckedItem(R.id.nav_item_12);
				break;
			case 13:
				navigationView.setCheckedItem(R.id.nav_item_13);
				break;
			case 14:
				navigationView.setCheckedItem(R.id.nav_item_14);
				break;
			case 15:
				navigationView.setCheckedItem(R.id.nav_item_15);
				break;
			case 16:
				navigationView.setCheckedItem(R.id.nav_item_16);
				break;
			case 17:
				navigationView.setCheckedItem(R.id.nav_item_17);
				break;
			case 18:
				navigationView.setCheckedItem(R.id.nav_item_18);
				break;
			case 19:
				navigationView.setCheckedItem(R.id.nav_item_19);
				break;
			case 20:
				navigationView.setCheckedItem(R.id.nav_item_20);
				break;
			case 21:
				navigationView.setCheckedItem(R.id.nav_item_21);
				break;
			case 22:
				navigationView.setCheckedItem(R.id.nav_item_22);
				break;
			case 23:
				navigationView.setCheckedItem(R.id.nav_item_23);
				break;
			case 24:
				navigationView.setCheckedItem(R.id.nav_item_24);
				break;
			case 25:
				navigationView.setCheckedItem(R.id.nav_item_25);
				break;
			case 26:
				navigationView.setCheckedItem(R.id.nav_item_26);
				break;
			case 27:
				navigationView.setCheckedItem(R.id.nav_item_27);
				break;
			case 28:
				navigationView.setCheckedItem(R.id.nav_item_28);
				break;
			case 29:
				navigationView.setCheckedItem(R.id.nav_item_29);
				break;
			case 30:
				navigationView.setCheckedItem(R.id.nav_item_30);
				break;
			case 31:
				navigationView.setCheckedItem(R.id.nav_item_31);
				break;
			case 32:
				navigationView.setCheckedItem(R.id.nav_item_32);
				break;
			case 33:
				navigationView.setCheckedItem(R.id.nav_item_33);
				break;
			case 34:
				navigationView.setCheckedItem(R.id.nav_item_34);
				break;
			case 35:
				navigationView.setCheckedItem(R.id.nav_item_35);
				break;
			case 36:
				navigationView.setCheckedItem(R.id.nav_item_36);
				break;
			case 37:
				navigationView.setCheckedItem(R.id.nav_item_37);
				break;
			case 38:
				navigationView.setCheckedItem(R.id.nav_item_38);
				break;
			case 39:
				navigationView.setCheckedItem(R.id.nav_item_39);
				break;
			case 40:
				navigationView.setCheckedItem(R.id.nav_item_40);
				break;
			case 41:
				navigationView.setCheckedItem(R.id.nav_item_41);
				break;
			case 42:
				navigationView.setCheckedItem(R.id.nav_item_42);
				break;
			case 43:
				navigationView.setCheckedItem(R.id.nav_item_43);
				break;
			case 44:
				navigationView.setCheckedItem(R.id.nav_item_44);
				break;
			case 45:
				navigationView.setCheckedItem(R.id.nav_item_45);
				break;
			case 46:
				navigationView.setCheckedItem(R.id.nav_item_46);
				break;
			case 47:
				navigationView.setCheckedItem(R.id.nav_item_47);
				break;
			case 48:
				navigationView.setCheckedItem(R.id.nav_item_48);
				break;
			case 49:
				navigationView.setCheckedItem(R.id.nav_item_49);
				break;
			case 50:
				navigationView.setCheckedItem(R.id.nav_item_50);
				break;
			case 51:
				navigationView.setCheckedItem(R.id.nav_item_51);
				break;
			case 52:
				navigationView.setCheckedItem(R.id.nav_item_52);
				break;
			case 53:
				navigationView.setCheckedItem(R.id.nav_item_53);
				break;
			case 54:
				navigationView.setCheckedItem(R.id.nav_item_54);
				break;
			case 55:
				navigationView.setCheckedItem(R.id.nav_item_55);
				break;
			case 56:
				navigationView.setCheckedItem(R.id.nav_item_56);
				break;
			case 57:
				navigationView.setCheckedItem(R.id.nav_item_57);
				break;
			case 58:
				navigationView.setCheckedItem(R.id.nav_item_58);
				break;
			case 59:
				navigationView.setCheckedItem(R.id.nav_item_59);
				break;
			case 60:
				navigationView.setCheckedItem(R.id.nav_item_60);
				break;
			case 61:
				navigationView.setCheckedItem(R.id.nav_item_61);
				break;
			case 62:
				navigationView.setCheckedItem(R.id.nav_item_62);
				break;
			case 63:
				navigationView.setCheckedItem(R.id.nav_item_63);
				break;
			case 64:
				navigationView.setCheckedItem(R.id.nav_item_64);
				break;
			case 65:
				navigationView.setCheckedItem(R.id.nav_item_65);
				break;
			case 66:
				navigationView.setCheckedItem(R.id.nav_item_66);
				break;
			case 67:
				navigationView.setCheckedItem(R.id.nav_item_67);
				break;
			case 68:
				navigationView.setCheckedItem(R.id.nav_item_68);
				break;
			case 69:
				navigationView.setCheckedItem(R.id.nav_item_69);
				break;
			case 70:
				navigationView.setCheckedItem(R.id.nav_item_70);
				break;
			case 71:
				navigationView.setCheckedItem(R.id.nav_item_71);
				break;
			case 72:
				navigationView.setCheckedItem(R.id.nav_item_72);
				break;
			default:
				navigationView.setCheckedItem(R.id.nav_item_0);
				break;
		}

		// displays list of titles
		bindListView();

		updateBookList();

		// getMetrics reports the usable area, without the system bars, unlike getRealMetrics.
		// widthPixels / 3 is integer division: a width of 1080 gives scaleX 360 and scaleY 720,
		// and a width of 1000 gives 333 and 666.
		AppSettings.displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(AppSettings.displayMetrics);
		AppSettings.scaleX = AppSettings.displayMetrics.widthPixels / 3;
		AppSettings.scaleY = 2.0F * AppSettings.scaleX;
	}

	/**
	 * Inflates the action bar menu; returning true makes it visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainn, menu);
		return true;
	}

	/**
	 * action_settings opens the same MoreActivity as the drawer's settings entry. Any other id is
	 * passed to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			Intent intent = new Intent(MainActivity.this,
					MoreActivity.class);
			startActivity(intent);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	/**
	 * Runs after onCreate and each time the activity returns, for example from ReadActivity or
	 * MoreActivity. It repeats the theme logic of updateBookList so a changed night mode or
	 * background shows up without rebuilding the adapter.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (AppSettings.nightMode == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(0xFF222222);
				getWindow().setNavigationBarColor(0xFF222222);
			}

			toolbar.setBackgroundColor(0xFF222222);
			bookListView.setBackgroundColor(0xFF222222);
			bookListView.setDivider(new ColorDrawable(Color.GRAY));
			bookListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(0xFF333333);
			navigationView.setBackgroundColor(0xFF333333);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().setStatusBarColor(AppSettings.themeColor);
				getWindow().setNavigationBarColor(AppSettings.themeColor);
			}

			toolbar.setBackgroundColor(AppSettings.themeColor);
			bookListView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
			bookListView.setDivider(new ColorDrawable(Color.GRAY));
			bookListView.setDividerHeight(1);
			getWindow().getDecorView().setBackgroundColor(Color.WHITE);
			navigationView.setBackgroundColor(AppSettings.colorPalette[AppSettings.textBackgroundIndex]);
		}

		// Uses the global essayIndex, last set by openBook or updateBookList, rather than the
		// per-book essayIndexes list. The highlighted row is therefore the one most recently
		// opened.
		int itemIndex = AppSettings.essayIndex;
		bookListView.requestFocus();
		bookListView.setItemChecked(itemIndex, true);
		bookListView.setSelection(itemIndex);
		bookListView.getSelectedItemPosition();
		bookListView.smoothScrollToPosition(itemIndex);
		bookAdapter.setItemChecked(itemIndex, true);

		// get essay navigation tab headings

		applyNavigationLabels(navigationView);
		// The toolbar title is converted again so a changed conversion type also applies to it.
		toolbar.setTitle(ChineseConverter.convert(
				AppSettings.shortTitles[AppSettings.bookIndex],
				AppSettings.conversionType, getApplicationContext()));

		// Tells the adapter its data changed so visible rows redraw with the current settings.
		bookAdapter.notifyDataSetChanged();
		setRequestedOrientation(AppSettings.screenOrientationType);
	}

	/**
	 * Saves after super.onStop. Because onStop runs whenever this screen is fully hidden,
	 * including when ReadActivity or MoreActivity opens over it, the settings are saved at each
	 * such point.
	 */
	@Override
	public void onStop() {
		super.onStop();
		saveSettings();

	}

}
