/*
 * Animates a view's layout height between zero and its content height to show or hide it. Expand
 * measures the view and grows it from zero, while collapse shrinks it from its current height and
 * then sets it GONE. Both go through slideAnimator, which writes each animated value into the
 * view's layout params and first stops an earlier animation on the same view.
 */
package com.renrinex.pmc.promotions.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ExpandCollapseAnimation {

   private ValueAnimator mAnimator;
   private View mSummary;

    public void expand(final View summary) {
        summary.setVisibility(View.VISIBLE);
        // A zero-size UNSPECIFIED spec lets the view measure its natural height without any limit
        // from the parent.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        summary.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The target is the height the content measures.
        mAnimator = slideAnimator(0, summary.getMeasuredHeight(), summary);

        mAnimator.start();
    }

    public void collapse(final View summary) {
        int finalHeight = summary.getHeight();

        // The mAnimator field keeps the last expand or collapse animation.
        mAnimator = slideAnimator(finalHeight, 0, summary);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                summary.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        mAnimator.start();
    }

    private ValueAnimator slideAnimator(int start, int end, final View summary) {
        // Only the same view's running animation is stopped; one instance serves every row.
        if (mAnimator != null && mSummary == summary) {
            // Listeners are removed before cancel, since cancel ends the animator and would
            // otherwise run a pending collapse listener that hides the view during a new expand.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mSummary = summary;

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {


                int value = (Integer) valueAnimator.getAnimatedValue();


                ViewGroup.LayoutParams layoutParams = summary.getLayoutParams();
                // Changing the height in the params and setting them back requests a new layout on
                // each frame.
                layoutParams.height = value;

                //We apply it
                summary.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}
