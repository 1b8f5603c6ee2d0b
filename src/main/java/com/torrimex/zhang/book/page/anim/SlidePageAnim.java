package com.torrimex.zhang.book.page.anim;

import android.graphics.Canvas;
import android.view.View;

// Both pages move: the old page goes out on one side while the new one comes in on the other.
public class SlidePageAnim extends ResettablePageAnim {

    public SlidePageAnim(int w, int h, View view, PageAnimCallback callback) {
        super(w, h, view, callback);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isRunning) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            return;
        }
        float offset = axis(touchX, touchY) - axis(startX, startY);
        float length = axis(screenWidth, screenHeight);
        if (direction == PageDirection.NEXT) {
            offset = Math.min(offset, 0);
            drawAt(canvas, oldBitmap, offset);
            drawAt(canvas, pageBitmap, offset + length);
        } else {
            offset = Math.max(offset, 0);
            drawAt(canvas, pageBitmap, offset - length);
            drawAt(canvas, oldBitmap, offset);
        }
    }
}
