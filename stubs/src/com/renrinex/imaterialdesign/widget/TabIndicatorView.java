/*
 * Stand-in for the vendor widget library com.renrinex.imaterialdesign: its TabIndicatorView, a
 * strip of tabs for a ViewPager. Built here on a platform HorizontalScrollView holding one
 * TextView per page title; a tap selects the page, a page change moves the underline.
 */
package com.renrinex.imaterialdesign.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabIndicatorView extends HorizontalScrollView {

    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private int selected;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        indicatorPaint.setColor(found ? accent.data : 0xFF009688);
        setWillNotDraw(false);
    }

    public void setTabIndicatorFactory(ViewPagerIndicatorFactory factory) {
        factory.attach(this);
    }

    private void setTabs(CharSequence[] titles, final ViewPager pager) {
        strip.removeAllViews();
        int pad = dp(12);
        for (int i = 0; i < titles.length; i++) {
            android.widget.TextView tab = new android.widget.TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
            strip.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
        View tab = strip.getChildAt(position);
        if (tab != null)
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = strip.getChildAt(selected);
        if (tab != null)
            canvas.drawRect(tab.getLeft(), getHeight() - dp(3), tab.getRight(), getHeight(), indicatorPaint);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Feeds a TabIndicatorView from a ViewPager: one tab per page title, kept in step with the pager. */
    public static class ViewPagerIndicatorFactory implements ViewPager.OnPageChangeListener,
            ViewPager.OnAdapterChangeListener {

        private final ViewPager pager;
        private TabIndicatorView view;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
            }
        };

        public ViewPagerIndicatorFactory(ViewPager pager) {
            this.pager = pager;
        }

        void attach(TabIndicatorView view) {
            this.view = view;
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            if (pager.getAdapter() != null)
                pager.getAdapter().registerDataSetObserver(observer);
            rebuild();
        }

        private void rebuild() {
            PagerAdapter adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            CharSequence[] titles = new CharSequence[count];
            for (int i = 0; i < count; i++)
                titles[i] = adapter.getPageTitle(i);
            view.setTabs(titles, pager);
        }

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (oldAdapter != null)
                oldAdapter.unregisterDataSetObserver(observer);
            if (newAdapter != null)
                newAdapter.registerDataSetObserver(observer);
            rebuild();
        }

        @Override
        public void onPageSelected(int position) {
            view.select(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
