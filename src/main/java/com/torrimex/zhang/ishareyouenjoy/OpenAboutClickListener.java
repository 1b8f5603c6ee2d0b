/*
 * Opens the about screen on click through an explicit intent and swaps in right-to-left slide
 * animations.
 */
package com.torrimex.zhang.ishareyouenjoy;

import android.content.Intent;
import android.view.View;

import com.torrimex.zhang.reason.df.R;

class OpenAboutClickListener implements View.OnClickListener {
    final MoreActivity activity;

    OpenAboutClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, AboutActivity.class);
        this.activity.startActivity(intent);
        // Must follow startActivity so that the custom transition replaces the default one for
        // this launch.
        this.activity.overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
    }
}
