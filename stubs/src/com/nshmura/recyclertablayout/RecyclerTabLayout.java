// Stand-in for com.nshmura.recyclertablayout.RecyclerTabLayout (the RecyclerTabLayout library, not
// served by a registry): a horizontal RecyclerView of tabs bound to a ViewPager, with an indicator
// line under the current tab. Only the members the app calls.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class RecyclerTabLayout extends RecyclerView {

    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private Adapter<?> tabAdapter;
    private ViewPager viewPager;
    /**
     * The indicator moves only when a page is selected; the library also follows onPageScrolled
     * and slides the indicator between tabs during a swipe, which this stub does not.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        // Unlike the library, which reads its own tab and indicator attributes from attrs, this
        // stub passes attrs only to RecyclerView, so those XML settings are ignored and the
        // indicator starts 2dp high in Paint's default black.
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setItemAnimator(null);
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** Tabs with the pager's page titles, using the default adapter. */
    public void setUpWithViewPager(ViewPager viewPager) {
        setUpWithAdapter(new DefaultAdapter(viewPager));
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        tabAdapter = adapter;
        viewPager = adapter.getViewPager();
        viewPager.addOnPageChangeListener(pageListener);
        setAdapter(adapter);
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.setCurrentIndicatorPosition(position);
        tabAdapter.notifyDataSetChanged();
        if (position >= 0 && position < tabAdapter.getItemCount()) {
            // This only scrolls until the tab is on screen, whereas the library scrolls so that
            // the selected tab is centred.
            smoothScrollToPosition(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null || indicatorHeight <= 0) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(tabAdapter.getCurrentIndicatorPosition());
        if (holder != null) {
            View tab = holder.itemView;
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }

    /** One TextView per page title; a tap selects the page. */
    private static class DefaultAdapter extends Adapter<ViewHolder> {

        DefaultAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            android.widget.TextView textView = new android.widget.TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            final ViewHolder holder = new ViewHolder(textView) { };
            textView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != NO_POSITION) {
                    getViewPager().setCurrentItem(position, true);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((android.widget.TextView) holder.itemView).setText(getViewPager().getAdapter().getPageTitle(position));
            holder.itemView.setSelected(position == getCurrentIndicatorPosition());
        }

        @Override
        public int getItemCount() {
            return getViewPager().getAdapter() == null ? 0 : getViewPager().getAdapter().getCount();
        }
    }
}
