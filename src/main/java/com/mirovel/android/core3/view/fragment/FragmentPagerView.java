/*
 * ViewPager whose pages come from a FragmentAdapter made on first access from the FragmentManager
 * set on it. Each selected page is reported to an optional FragmentChangeListener with its
 * fragment, its info and its position. A locked flag blocks swipes and programmatic page changes
 * alike. A save-state flag decides whether restored pager state is applied. Call
 * setFragmentManager, and setShouldSaveState if needed, before the first adapter access, because
 * both are read when the adapter is made.
 */
package com.mirovel.android.core3.view.fragment;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.core3.view.fragment.support.FragmentAdapter;
import com.mirovel.android.core3.view.fragment.support.FragmentChangeListener;

public class FragmentPagerView extends ViewPager {

    private FragmentAdapter adapter;
    private FragmentManager fragmentManager;
    private FragmentChangeListener fragmentChangeListener;
    /**
     * When true, touch events are neither intercepted nor handled, and both setCurrentItem
     * overloads do nothing.
     */
    private boolean locked;
    private boolean shouldSaveState = true;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (fragmentChangeListener != null) {
                // The fragment and its info are both looked up on the adapter by the newly
                // selected position.
                fragmentChangeListener.onFragmentChanged(adapter.getFragmentAt(position), adapter.getFragmentInfoAt(position), position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public FragmentPagerView(Context context) {
        super(context);

        addOnPageChangeListener(pageChangeListener);
    }

    public FragmentPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(pageChangeListener);
    }

    public FragmentAdapter getFragmentAdapter() {
        if (fragmentManager == null) {
            throw new IllegalArgumentException("setFragmentManager() before editing items");
        }

        if (adapter == null) {
            // shouldSaveState is captured here, so later setShouldSaveState calls do not reach
            // this adapter. This pager goes in the second slot and null in the first.
            adapter = new FragmentAdapter(null, this, fragmentManager, shouldSaveState);
            setAdapter(adapter);
        }

        return adapter;
    }

    /**
     * The FragmentAdapter, made on first use like getFragmentAdapter, so it also throws until
     * setFragmentManager has been called.
     */
    @NonNull
    @Override
    public FragmentAdapter getAdapter() {
        return adapter != null ? adapter : getFragmentAdapter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits so that ViewPager never sees the event while the pager is locked.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!shouldSaveState) {
            // Replaces the saved state with null, so neither the old page position nor the adapter
            // state is applied.
            state = null;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !locked && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        if (!locked) {
            super.setCurrentItem(item);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnFragmentChangeListener(FragmentChangeListener listener) {
        fragmentChangeListener = listener;
    }

    public void setShouldSaveState(boolean shouldSaveState) {
        this.shouldSaveState = shouldSaveState;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (!locked) {
            super.setCurrentItem(item, smoothScroll);
        }
    }

}
