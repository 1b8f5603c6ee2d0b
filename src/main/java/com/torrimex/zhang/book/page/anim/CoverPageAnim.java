/*
 * Draws the covering turn over ResettablePageAnim's gesture handling: idle shows the current page,
 * and while running the moving page is shifted by the finger's horizontal travel with a 30-pixel
 * shadow at its edge.
 */
package com.torrimex.zhang.book.page.anim;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

// The upper page moves over the lower one: the old page uncovers the next, the previous page covers the old.
public class CoverPageAnim extends ResettablePageAnim {
    /**
     * The shadow fades from a partly transparent dark tint to fully transparent, left to right.
     */
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});

    public CoverPageAnim(int w, int h, View view, PageAnimCallback callback) {
        super(w, h, view, callback);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isRunning) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            return;
        }
        float offset = touchX - startX;
        if (direction == PageDirection.NEXT) {
            // Going forward the offset is at most 0, and the shadow sits at the old page's right
            // edge, e.g. offset -200 on a 1080 wide screen puts it at 880.
            offset = Math.min(offset, 0);
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            canvas.drawBitmap(oldBitmap, offset, 0, null);
            offset += screenWidth;
        } else {
            // Going back the offset is at least 0, and the shadow follows the incoming page's
            // right edge at offset.
            offset = Math.max(offset, 0);
            canvas.drawBitmap(oldBitmap, 0, 0, null);
            canvas.drawBitmap(pageBitmap, offset - screenWidth, 0, null);
        }
        shadow.setBounds((int) offset, 0, (int) offset + 30, screenHeight);
        shadow.draw(canvas);
    }
}
