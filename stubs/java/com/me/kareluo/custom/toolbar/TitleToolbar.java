// Stand-in for kareluo's TitleToolbar (com.me.kareluo.custom.toolbar, not served): a platform Toolbar.
package com.me.kareluo.custom.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

public class TitleToolbar extends Toolbar {

    public TitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
