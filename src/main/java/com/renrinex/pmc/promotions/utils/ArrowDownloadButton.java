/*
 * Custom View that draws a download control on a Canvas from two state fields: animating and
 * progress. The outline is a full circle, or a faint track with a progress arc while animating. It
 * holds a down arrow until progress reaches 100, then a tick. Every state setter calls invalidate,
 * so onDraw repaints from the current fields.
 */
package com.renrinex.pmc.promotions.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download button. Idle it shows a down arrow; startAnimating() turns it into a progress
 * ring that setProgress(percent) fills; at 100 it shows a tick. reset() goes back to the arrow.
 * A disabled button is drawn faded.
 */
public class ArrowDownloadButton extends View {

    /**
     * Fully opaque green. setColor also resets the alpha, so onDraw sets the alpha again after
     * every setColor.
     */
    private static final int COLOR = 0xFF2E7D32;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF ring = new RectF();
    private boolean animating;
    private float progress;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke-only paint with round caps and joins, so the arrow and tick lines end in rounded
        // tips.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void startAnimating() {
        animating = true;
        progress = 0;
        invalidate();
    }

    /** Percent done, 0 to 100. */
    public void setProgress(float progress) {
        // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0, so the arc never
        // sweeps more than a full circle.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 40 dp on each side (120 px at density 3). resolveSize lets exact or
        // smaller parent limits override it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke scales with the view but is at least 2 px. A 140 px view gets a 10 px stroke.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 14f);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is inset by the stroke width so the circle's outer edge stays inside the
        // view's bounds.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        paint.setStrokeWidth(stroke);
        boolean done = progress >= 100f;
        paint.setColor(COLOR);
        // Faded (alpha 110) only when the view is disabled, idle and not finished. A running or
        // completed download always draws at full opacity.
        paint.setAlpha(isEnabled() || done || animating ? 255 : 110);
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // While running, a faint full circle (alpha 60) forms the track. The arc starts at 12
        // o'clock (-90°) and sweeps 3.6° per percent, so 50 gives 180°.
        if (animating && !done) {
            paint.setAlpha(60);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setAlpha(255);
            canvas.drawArc(ring, -90, progress * 3.6f, false, paint);
        } else {
            canvas.drawCircle(cx, cy, radius, paint);
        }
        // The symbols are sized from half the radius so they scale with the button.
        float unit = radius / 2f;
        path.reset();
        // At 100 a tick is drawn, which takes the place of the arrow whether or not startAnimating
        // was called.
        if (done) {
            path.moveTo(cx - unit, cy);
            path.lineTo(cx - unit / 4, cy + unit * 0.7f);
            path.lineTo(cx + unit, cy - unit * 0.6f);
        } else {
            // The arrow is a vertical shaft plus a separate two-segment head meeting at the
            // shaft's bottom end.
            path.moveTo(cx, cy - unit);
            path.lineTo(cx, cy + unit);
            path.moveTo(cx - unit * 0.7f, cy + unit * 0.3f);
            path.lineTo(cx, cy + unit);
            path.lineTo(cx + unit * 0.7f, cy + unit * 0.3f);
        }
        canvas.drawPath(path, paint);
    }
}
