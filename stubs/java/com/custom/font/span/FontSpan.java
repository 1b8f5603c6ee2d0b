// Stand-in for the FontSpan library (com.custom.font.span, not served):
// a span that sets the typeface, the text size (in dp) and the colour.
package com.custom.font.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan {

    private final Typeface typeface;
    private final int size;
    private final int color;

    public FontSpan(String family, Typeface typeface, int size, int color) {
        this.typeface = typeface;
        this.size = size;
        this.color = color;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setTextSize(size * paint.density);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        updateMeasureState(paint);
        paint.setColor(color);
    }
}
