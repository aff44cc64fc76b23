/*
 * Stand-in for the vendor library com.renrinex.ifastscroll: its FastScroller, a draggable handle
 * beside a RecyclerView. Here a plain View that draws the handle at the list's scroll position,
 * scrolls the list when the handle is dragged and, while dragging, shows a bubble with the
 * adapter's section title when the adapter is a SectionTitleProvider.
 */
package com.renrinex.ifastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends View {

    private RecyclerView recyclerView;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float fraction;
    private boolean dragging;
    private String bubbleText;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (!dragging) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                fraction = range <= 0 ? 0 : Math.min(1f, rv.computeVerticalScrollOffset() / (float) range);
                invalidate();
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        handlePaint.setColor(found ? accent.data : 0xFF009688);
        bubblePaint.setColor(handlePaint.getColor());
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null)
            this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = recyclerView;
        fraction = 0;
        recyclerView.addOnScrollListener(scrollListener);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (64 * density), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (160 * density) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float handleWidth() {
        return 8 * density;
    }

    private float handleHeight() {
        return 40 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0)
            return;
        float top = fraction * (getHeight() - handleHeight());
        float right = getWidth();
        canvas.drawRoundRect(new RectF(right - handleWidth(), top, right, top + handleHeight()), handleWidth() / 2, handleWidth() / 2, handlePaint);
        if (dragging && bubbleText != null && !bubbleText.isEmpty()) {
            float size = 44 * density;
            float cx = right - handleWidth() - size / 2 - 4 * density;
            float cy = Math.max(size / 2, top + handleHeight() / 2);
            canvas.drawCircle(cx, cy, size / 2, bubblePaint);
            canvas.drawText(bubbleText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - 3 * handleWidth())
                    return false;
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                dragTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubbleText = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dragTo(float y) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0)
            return;
        fraction = Math.max(0f, Math.min(1f, (y - handleHeight() / 2) / (getHeight() - handleHeight())));
        int position = Math.min(count - 1, (int) (fraction * count));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        else
            recyclerView.scrollToPosition(position);
        bubbleText = adapter instanceof SectionTitleProvider ? ((SectionTitleProvider) adapter).getSectionTitle(position) : null;
        invalidate();
    }
}
