/* Stand-in for the app maker's widget library com.open.widget (not served by any registry): only the members this app calls. */
package com.open.widget.dsscretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that snaps one item to its centre. Scroll listeners hear how far the current
 * item has moved towards its neighbour; item-changed listeners hear which item is current once the
 * list comes to rest (and after each layout that changes it).
 */
public class DiscreteScrollView extends RecyclerView {

    public interface ScrollListener<T extends ViewHolder> {
        /**
         * @param scrollPosition how far the current item has moved towards the new one, from -1
         *                       to 1 (the sign gives the direction)
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ScrollListener<ViewHolder>> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();

    private int currentPosition = NO_POSITION;
    private ViewHolder currentHolder;

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dispatchScroll();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrent();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollListener(@NonNull ScrollListener<T> listener) {
        scrollListeners.add((ScrollListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addOnItemChangedListener(@NonNull OnItemChangedListener<T> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrent();
        }
    }

    /** Takes the item snapped to the centre as the current one and reports a change. */
    private void updateCurrent() {
        View snapView = snapHelper.findSnapView(layoutManager);
        ViewHolder holder = snapView == null ? null : getChildViewHolder(snapView);
        int position = holder == null ? NO_POSITION : holder.getAdapterPosition();
        if (position == currentPosition && holder == currentHolder) {
            return;
        }
        currentPosition = position;
        currentHolder = holder;
        if (position == NO_POSITION) {
            return;
        }
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void dispatchScroll() {
        if (currentPosition == NO_POSITION || scrollListeners.isEmpty()) {
            return;
        }
        View current = layoutManager.findViewByPosition(currentPosition);
        if (current == null || current.getWidth() == 0) {
            return;
        }
        float centre = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f + getPaddingLeft();
        float childCentre = (current.getLeft() + current.getRight()) / 2f;
        float scrollPosition = Math.max(-1f, Math.min(1f, (centre - childCentre) / current.getWidth()));
        int newPosition = scrollPosition >= 0 ? currentPosition + 1 : currentPosition - 1;
        View next = layoutManager.findViewByPosition(newPosition);
        ViewHolder nextHolder = next == null ? null : getChildViewHolder(next);
        ViewHolder currentViewHolder = getChildViewHolder(current);
        for (ScrollListener<ViewHolder> listener : new ArrayList<>(scrollListeners)) {
            listener.onScroll(scrollPosition, currentPosition, newPosition, currentViewHolder, nextHolder);
        }
    }
}
