/* Stand-in for the dotsindicator library com.tbuonomo.viewpagerdotsindicator (not served by any registry): only the members this app calls. */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots, one per page of the attached ViewPager2; the current page's dot is dark, the
 * others light. It follows page changes and changes in the number of pages.
 */
public class DotsIndicator extends View {

    /**
     * Colours are fixed in this stub, and the 8 dp size and spacing below are too; the library's
     * DotsIndicator reads dot colours, size and spacing from XML attributes such as dotsColor,
     * selectedDotColor, dotsSize and dotsSpacing.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private ViewPager2 pager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        spacing = dotSize;
    }

    public void attachTo(@NonNull ViewPager2 viewPager2) {
        pager = viewPager2;
        // This stub redraws only when a page is selected; the library also follows the scroll
        // offset and stretches the current dot towards the next page.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    requestLayout();
                    invalidate();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = (int) Math.ceil(count * dotSize + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float total = count * dotSize + (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(left + dotSize / 2 + i * (dotSize + spacing), cy, dotSize / 2, paint);
        }
    }
}
