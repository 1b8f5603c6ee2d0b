package com.torrimex.zhang.book.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

// The pages move up and down; the loader paints each page's background itself, the next bitmap is the backdrop.
public class ScrollPageAnim extends SlidePageAnim {
    private final Bitmap backgroundBitmap;

    public ScrollPageAnim(int w, int h, View view, PageAnimCallback callback) {
        super(w, h, view, callback);
        vertical = true;
        backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Bitmap getNextBitmap() {
        return backgroundBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        super.draw(canvas);
    }
}
