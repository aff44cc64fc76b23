/*
 * Builds letter-avatar drawables: the builder's only choice is oval versus rectangle, and each
 * drawable keeps its own paints. On every draw it sizes the text to the current bounds and centres
 * it by measured glyph metrics, so one instance can be drawn at any size.
 */
package com.renrinex.pmc.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A drawable that fills a round (or rectangular) shape with a colour and draws a short text,
 * usually a name's first letter, centred on it in white. Made through
 * {@code TextDrawable.builder().round().build(text, color)}.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final boolean round;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shapeBounds = new RectF();

    private TextDrawable(String text, int color, boolean round) {
        // A null text becomes "", so draw() always has a string to pass to drawText.
        this.text = text == null ? "" : text;
        this.round = round;
        shapePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IBuilder builder() {
        // Each call returns a new builder that starts with the shape set to rectangle.
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // shapeBounds is a reused field, so draw() allocates nothing per frame.
        shapeBounds.set(r);
        if (round) {
            canvas.drawOval(shapeBounds, shapePaint);
        } else {
            canvas.drawRect(shapeBounds, shapePaint);
        }
        // The text height is half the smaller side: bounds of 96x120 give a size of 48.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        // ascent is negative, so this moves the baseline down by half the glyph box: with ascent
        // -44 and descent 12 the sum is -32, and the baseline lands 16 below centre, which centres
        // the letters vertically.
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the oval leaves the corners unpainted and setAlpha can
        // fade both paints.
        return PixelFormat.TRANSLUCENT;
    }

    /** Chooses the shape, then builds a drawable for a text and a colour. */
    public interface IBuilder {

        IBuilder round();

        TextDrawable build(String text, int color);
    }

    private static class Builder implements IBuilder {

        private boolean round;

        @Override
        public IBuilder round() {
            // Sets a flag on this same builder and returns it, so calls can be chained before
            // build().
            round = true;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color, round);
        }
    }
}
