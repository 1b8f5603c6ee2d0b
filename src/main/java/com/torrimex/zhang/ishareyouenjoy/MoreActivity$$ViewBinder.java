/*
 * Connects MoreActivity's settings-screen fields to their views and releases them again. bind
 * looks up each required view id in the given source, casts it to the field's type and assigns it
 * straight into the activity, so those fields cannot be private. unbind sets the same thirteen
 * fields back to null. A field added to one method needs a matching line in the other.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torrimex.zhang.reason.df.R;

public class MoreActivity$$ViewBinder implements ViewBinder<MoreActivity> {
  /**
   * Each lookup fails with an error quoting the field description if the id is absent from the
   * source or the view has the wrong type. Binding therefore stops at the first such id.
   */
  @Override public void bind(final Finder finder, final MoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settingScrollView, "field 'settingScrollView'");
    target.settingScrollView = finder.castView(view, R.id.settingScrollView, "field 'settingScrollView'");
    // The ids relativeLayout1 to relativeLayout11 map, in order, to the rows from font size to
    // screen orientation. Because id and field name differ, the pairing is kept only by these
    // lines.
    view = finder.findRequiredView(source, R.id.relativeLayout1, "field 'fontSizeRelativeLayout'");
    target.fontSizeRelativeLayout = finder.castView(view, R.id.relativeLayout1, "field 'fontSizeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'fontTypeRelativeLayout'");
    target.fontTypeRelativeLayout = finder.castView(view, R.id.relativeLayout2, "field 'fontTypeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout3, "field 'textBackgroundColorRelativeLayout'");
    target.textBackgroundColorRelativeLayout = finder.castView(view, R.id.relativeLayout3, "field 'textBackgroundColorRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout4, "field 'lineSpaceRelativeLayout'");
    target.lineSpaceRelativeLayout = finder.castView(view, R.id.relativeLayout4, "field 'lineSpaceRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'wordSpaceRelativeLayout'");
    target.wordSpaceRelativeLayout = finder.castView(view, R.id.relativeLayout5, "field 'wordSpaceRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout6, "field 'chineseConversionRelativeLayout'");
    target.chineseConversionRelativeLayout = finder.castView(view, R.id.relativeLayout6, "field 'chineseConversionRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout7, "field 'speakerSoundRelativeLayout'");
    target.speakerSoundRelativeLayout = finder.castView(view, R.id.relativeLayout7, "field 'speakerSoundRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout8, "field 'soundSpeedRelativeLayout'");
    target.soundSpeedRelativeLayout = finder.castView(view, R.id.relativeLayout8, "field 'soundSpeedRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout9, "field 'pageModeRelativeLayout'");
    target.pageModeRelativeLayout = finder.castView(view, R.id.relativeLayout9, "field 'pageModeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout10, "field 'textDirectionRelativeLayout'");
    target.textDirectionRelativeLayout = finder.castView(view, R.id.relativeLayout10, "field 'textDirectionRelativeLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout11, "field 'screenOrientationRelativeLayout'");
    target.screenOrientationRelativeLayout = finder.castView(view, R.id.relativeLayout11, "field 'screenOrientationRelativeLayout'");
    view = finder.findRequiredView(source, R.id.appListLinearLayout1, "field 'allAppListLinearLayout1'");
    target.allAppListLinearLayout1 = finder.castView(view, R.id.appListLinearLayout1, "field 'allAppListLinearLayout1'");
  }

  /**
   * Clearing every bound field drops the activity's references to its views until bind runs again.
   */
  @Override public void unbind(MoreActivity target) {
    target.settingScrollView = null;
    target.fontSizeRelativeLayout = null;
    target.fontTypeRelativeLayout = null;
    target.textBackgroundColorRelativeLayout = null;
    target.lineSpaceRelativeLayout = null;
    target.wordSpaceRelativeLayout = null;
    target.chineseConversionRelativeLayout = null;
    target.speakerSoundRelativeLayout = null;
    target.soundSpeedRelativeLayout = null;
    target.pageModeRelativeLayout = null;
    target.textDirectionRelativeLayout = null;
    target.screenOrientationRelativeLayout = null;
    target.allAppListLinearLayout1 = null;
  }
}
