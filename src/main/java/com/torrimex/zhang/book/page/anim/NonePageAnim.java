package com.torrimex.zhang.book.page.anim;

import android.graphics.Canvas;
import android.view.View;

// No movement: the new page shows at once (the old one while a drag is being given up).
public class NonePageAnim extends ResettablePageAnim {

    public NonePageAnim(int w, int h, View view, PageAnimCallback callback) {
        super(w, h, view, callback);
    }

    @Override
    public void startAnim() {
        onAnimEnd();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(isRunning && isCancel ? oldBitmap : pageBitmap, 0, 0, null);
    }
}
