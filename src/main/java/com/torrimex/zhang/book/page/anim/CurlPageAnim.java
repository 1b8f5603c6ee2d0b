package com.torrimex.zhang.book.page.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

// The page corner folds over after the finger: the fold line is the perpendicular bisector of corner and finger.
public class CurlPageAnim extends ResettablePageAnim {
    private final Paint backPaint = new Paint();
    private float cornerY;

    public CurlPageAnim(int w, int h, int marginWidth, int marginHeight, View view, PageAnimCallback callback) {
        super(w, h, view, callback);
        backPaint.setColor(0xAAF0F0F0);
        cornerY = h;
    }

    @Override
    public void setDirection(PageDirection direction) {
        super.setDirection(direction);
        cornerY = startY < screenHeight / 2 ? 0 : screenHeight;
    }

    // A tap starts with the page flat: the corner in place going forward, fully turned away going back.
    @Override
    protected void prepareTap() {
        setTouchPoint(direction == PageDirection.NEXT ? screenWidth : 0, cornerY);
    }

    // Going forward the finger carries the corner of the old page; going back the previous page unfolds.
    @Override
    public void startAnim() {
        if (direction == PageDirection.NEXT) {
            animTo(isCancel ? screenWidth : -screenWidth, cornerY);
        } else {
            animTo(isCancel ? 0 : screenWidth, touchY);
        }
    }

    public void reset() {
        abortAnim();
        isRunning = false;
        setTouchPoint(screenWidth, cornerY);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isRunning) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        } else if (direction == PageDirection.NEXT) {
            drawCurl(canvas, oldBitmap, pageBitmap, touchX, touchY);
        } else {
            drawCurl(canvas, pageBitmap, oldBitmap, 2 * touchX - screenWidth, cornerY);
        }
    }

    private void drawCurl(Canvas canvas, Bitmap top, Bitmap under, float px, float py) {
        float dx = screenWidth - px;
        float dy = cornerY - py;
        float length = (float) Math.hypot(dx, dy);
        if (length < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        float nx = dx / length, ny = dy / length;
        float mx = (screenWidth + px) / 2, my = (cornerY + py) / 2;
        float far = 2 * (screenWidth + screenHeight);
        Path fold = new Path(); // the half plane on the corner's side of the fold line
        fold.moveTo(mx - ny * far, my + nx * far);
        fold.lineTo(mx + ny * far, my - nx * far);
        fold.lineTo(mx + ny * far + nx * far, my - nx * far + ny * far);
        fold.lineTo(mx - ny * far + nx * far, my + nx * far + ny * far);
        fold.close();
        Path page = new Path();
        page.addRect(0, 0, screenWidth, screenHeight, Path.Direction.CW);
        Path flat = new Path();
        flat.op(page, fold, Path.Op.DIFFERENCE);
        Path flap = new Path();
        flap.op(page, fold, Path.Op.INTERSECT);
        float a = ny * ny - nx * nx, b = -2 * nx * ny; // reflection across the fold line
        Matrix mirror = new Matrix();
        mirror.setValues(new float[]{a, b, mx - a * mx - b * my, b, -a, my - b * mx + a * my, 0, 0, 1});
        flap.transform(mirror);

        canvas.drawBitmap(under, 0, 0, null);
        canvas.save();
        canvas.clipPath(flat);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        canvas.save();
        canvas.clipPath(flap);
        canvas.concat(mirror);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        canvas.drawPath(flap, backPaint);
    }
}
