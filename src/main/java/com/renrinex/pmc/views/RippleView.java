/*
 * Draws a translucent circle over the children after a finger lifts, growing from the lift point
 * for 250 ms until it reaches the farthest corner, then clears it and calls the listener. The
 * animating flag links the touch handler, the animator callbacks and dispatchDraw: it blocks a new
 * ripple while one runs and decides whether the circle is drawn at all.
 */
package com.renrinex.pmc.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that answers a tap with a circle growing from the touch point over its
 * content, and tells its OnRippleCompleteListener once the circle has filled the view.
 */
public class RippleView extends RelativeLayout {

    private static final long RIPPLE_DURATION = 250L;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX, touchY, radius;
    private boolean animating;
    private OnRippleCompleteListener onRippleCompleteListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint.setColor(0x33000000);
        setWillNotDraw(false);
        // Being clickable makes super.onTouchEvent claim the down event, so the later ACTION_UP
        // still reaches this view.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lift during a running ripple is ignored, so the centre cannot jump mid-animation.
        if (event.getAction() == MotionEvent.ACTION_UP && !animating) {
            touchX = event.getX();
            touchY = event.getY();
            startRipple();
        }
        return super.onTouchEvent(event);
    }

    private void startRipple() {
        // The radius reaches the farthest corner: in a 200 by 100 view touched at (50, 30), it is
        // hypot(150, 70), about 165.5.
        float maxRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX),
                Math.max(touchY, getHeight() - touchY));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, maxRadius);
        animator.setDuration(RIPPLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag and radius are cleared and the view redrawn before the listener runs,
                // so the circle is already gone when it is told.
                animating = false;
                radius = 0f;
                invalidate();
                if (onRippleCompleteListener != null) {
                    onRippleCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        animating = true;
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the circle lies over them.
        super.dispatchDraw(canvas);
        if (animating) {
            canvas.drawCircle(touchX, touchY, radius, ripplePaint);
        }
    }

    /** Told when a ripple has finished. */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
