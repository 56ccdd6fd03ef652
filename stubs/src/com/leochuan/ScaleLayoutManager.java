// Stand-in for com.leochuan.ScaleLayoutManager (the ViewPagerLayoutManager library, not served by a
// registry): a horizontal carousel in which items shrink and fade with their distance from the
// centre. Only the members the app calls.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends LinearLayoutManager {

    private float minScale = 0.8f;
    private float minAlpha = 1f;
    private float maxAlpha = 1f;
    private int itemSpace;
    private int maxVisibleItemCount = -1;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
        requestLayout();
    }

    public void setMaxAlpha(float maxAlpha) {
        this.maxAlpha = maxAlpha;
        requestLayout();
    }

    public float getMaxAlpha() {
        return maxAlpha;
    }

    public float getMinAlpha() {
        return minAlpha;
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    /** At most this many items are kept visible around the centre; -1 means no limit. */
    public void setMaxVisibleItemCount(int count) {
        this.maxVisibleItemCount = count;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Like a pager, a fling or drag ends with an item in the centre.
        if (view.getOnFlingListener() == null) {
            new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyItemProperties();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyItemProperties();
        return scrolled;
    }

    private void applyItemProperties() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float itemWidth = Math.max(1, getDecoratedMeasuredWidth(child) + itemSpace);
            float offset = (childCenter - center) / itemWidth;
            boolean hidden = maxVisibleItemCount > 0 && Math.abs(offset) > maxVisibleItemCount / 2f;
            child.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            setItemViewProperty(child, offset);
        }
    }

    /**
     * Scales and fades an item by its distance from the centre in item widths: 0 is the centred
     * item (full size, maxAlpha), 1 or more gives minScale and minAlpha.
     */
    protected void setItemViewProperty(View itemView, float targetOffset) {
        // Within a pixel or so of the centre counts as centred.
        float distance = Math.abs(targetOffset) < 0.01f ? 0f : Math.min(1f, Math.abs(targetOffset));
        float scale = 1f - (1f - minScale) * distance;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        itemView.setAlpha(maxAlpha - (maxAlpha - minAlpha) * distance);
    }
}
