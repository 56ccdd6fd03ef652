/*
 * FrameLayout that shows one page of a SwitchPagerAdapter at a time. Built pages are kept in a
 * cache keyed by position, and their positions in a queue ordered by last showing. Showing a page
 * hides the old one, then builds or reuses the new one and moves it to the end of the queue. After
 * that, the oldest page is destroyed if more than offScreenPageLimit plus one positions are
 * queued. A data set observer moves or destroys cached pages when the adapter reports a change,
 * and saved state waits for an adapter if none is set yet.
 */
package com.mirovel.android.core3.view.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;

import com.mirovel.android.tebyatirim.R;
import com.mirovel.android.core3.view.fragment.support.SwitchPagerAdapter;

import java.util.ArrayDeque;
import java.util.Queue;

public class ViewSwitcher extends FrameLayout {


    /**
     * Number of built pages kept besides the shown one; the value 1 keeps up to two pages built.
     */
    private int offScreenPageLimit = 1;
    private SwitchPagerAdapter adapter;
    /**
     * Built page objects by position. A null value marks a page that was destroyed and must be
     * instantiated again before it is shown.
     */
    private SparseArray<Object> items;
    /**
     * -1 means no page is shown, which also lets the next setCurrentItemInternal call run for any
     * position.
     */
    private int currentPosition = -1;
    /**
     * Positions in order of last showing, oldest at the head; clearQueue evicts from the head.
     */
    private Queue<Integer> recentPositions;
    /**
     * Restored state held until an adapter arrives; setAdapterAtPosition applies it and then
     * clears it.
     */
    private Parcelable restoredState;
    private int restoredPosition;
    private ClassLoader restoredClassLoader;
    private boolean debuggable = false;
    private DataSetChangeObserver observer;

    public ViewSwitcher(Context context) {
        super(context);

        readAttributes(null);
    }


    public ViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    /**
     * Called by the observer when the adapter's data changes. It asks the adapter for each cached
     * page's new position and then keeps, moves or destroys that page.
     */
    private void onDataSetChanged() {
        if (debuggable) {
            Log.v("FragmentSwitchView", "Data Set Changed");
        }

        // set when the current item was dropped by the adapter
        boolean dataSetChanged = false;
        // moved items, applied after the loop so the cache is not restructured while iterating
        final SparseArray<Object> movedItems = new SparseArray<>();
        // Maps old positions to new ones, so the usage queue can be rewritten in its existing
        // order.
        final SparseIntArray movedPositions = new SparseIntArray();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                final int position = items.keyAt(i);
                final Object object = items.valueAt(i);
                // A position dropped earlier holds null until it is instantiated again.
                if (object == null) {
                    continue;
                }

                final int newPosition = this.adapter.getItemPosition(object);
                if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                    continue;
                }

                if (newPosition == PagerAdapter.POSITION_NONE) {
                    if (position == currentPosition) {
                        // Only the shown page is hidden before it is destroyed, since the others
                        // are not on screen.
                        adapter.hideItem(this, position, object);
                        dataSetChanged = true;
                    }

                    adapter.destroyItem(this, position, object);
                    // Set to null so the position is instantiated again, as in clearQueue.
                    items.put(position, null);
                    // The position is removed as a value, because Queue has no remove by index.
                    recentPositions.remove(position);
                } else if (newPosition != position) {
                    if (position == currentPosition) {
                        // The shown page stays current under its new position.
                        currentPosition = newPosition;
                    }
                    // Example: a page at 2 moving to 3 leaves slot 2 null here and lands at 3
                    // after the loop, and a queue of [0, 2] becomes [0, 3].
                    items.put(position, null);
                    movedItems.put(newPosition, object);
                    movedPositions.put(position, newPosition);
                }
            }
        }

        // Moved pages are put back only after all old keys are nulled. Otherwise a page moving
        // into a slot vacated in the same pass would be overwritten by that null, or visited
        // twice.
        for (int i = 0; i < movedItems.size(); i++) {
            items.put(movedItems.keyAt(i), movedItems.valueAt(i));
        }
        final int queued = recentPositions.size();
        for (int i = 0; i < queued; i++) {
            final int queuedPosition = recentPositions.poll();
            // A position that did not move maps to itself through the default value.
            recentPositions.add(movedPositions.get(queuedPosition, queuedPosition));
        }

        if (dataSetChanged) {
            // Falls back to position 0 when the current position is out of range after the change.
            // The current item was destroyed, so nothing counts as shown until it is set again.
            final int position = currentPosition >= 0 && currentPosition < adapter.getCount() ? currentPosition : 0;
            currentPosition = -1;
            if (position < adapter.getCount()) {
                setCurrentItemInternal(position);
            }
        }

        this.adapter.finishUpdate(this);
    }

    private void setCurrentItemInternal(int position) {
        if (debuggable) {
            Log.v("FragmentSwitchView", "SetCurrentItem ## Position:" + position + " - CurrentPosition: " + currentPosition + " - Size: " + adapter.getCount());
        }
        // Does nothing when there is no adapter or the position is already shown.
        if (position != currentPosition && adapter != null) {

            Object oldObject = items.get(currentPosition);
            // On the first show this passes position -1 and a null object, since nothing is
            // current yet.
            adapter.hideItem(this, currentPosition, oldObject);

            Object nextObject = items.get(position);
            if (nextObject == null) {
                // The page is built only when it is not cached or was destroyed earlier.
                nextObject = adapter.instantiateItem(this, position);
                items.put(position, nextObject);
            }

            adapter.showItem(this, position, nextObject);
            currentPosition = position;

            adapter.setPrimaryItem(this, position, nextObject);
            // move the shown position to the end of the usage queue
            recentPositions.remove(currentPosition);
            // Removing and then adding keeps each position once in the queue, at its most recent
            // place.
            recentPositions.add(currentPosition);

            // Runs after the new page is current, so the eviction step can leave that page alone.
            clearQueue();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns the same value as getCurrentPosition, which is -1 before any page is shown.
     */
    public int getCurrentItem() {
        return currentPosition;
    }

    public int getOffScreenPageLimit() {
        return offScreenPageLimit;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Any other state, including the null that FragmentSwitchView passes when saving is off,
        // goes only to FrameLayout.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // With an adapter, the state is applied now; otherwise it waits for setAdapterAtPosition.
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.classLoader);
            setCurrentItem(ss.position);
        } else {
            restoredPosition = ss.position;
            restoredState = ss.adapterState;
            restoredClassLoader = ss.classLoader;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.position = currentPosition;
        if (adapter != null) {
            // Left null when no adapter is set. The class loader is not written to the parcel; it
            // is set when the parcel is read.
            ss.adapterState = adapter.saveState();
        }

        return ss;
    }

    public void setAdapter(SwitchPagerAdapter adapter) {
        // Starts at position 0 unless restored state is waiting.
        setAdapterAtPosition(adapter, 0);
    }

    public void setCurrentItem(int itemPosition) {
        // Same-position and out-of-range requests are ignored, and the change is wrapped in
        // startUpdate and finishUpdate.
        if (itemPosition != currentPosition && itemPosition >= 0 && itemPosition < adapter.getCount()) {

            adapter.startUpdate(this);
            setCurrentItemInternal(itemPosition);
            adapter.finishUpdate(this);
        }
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setOffScreenPageLimit(int limit) {
        setPageLimit(limit, 0);
    }


    /**
     * Also creates the cache and the queue, so both constructors rely on it even when there are no
     * attributes.
     */
    private void readAttributes(AttributeSet attributeSet) {
        items = new SparseArray<>();
        recentPositions = new ArrayDeque<>();
        int previewLayout = -1;
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ViewSwitcherPager);
            try {
                // Defaults of 1 and 0 apply when the attributes are absent.
                int offScreenPageLimit = attributes.getInt(R.styleable.ViewSwitcherPager_offScreenPageLimit, 1);
                int offScreenSoftPageLimit = attributes.getInt(R.styleable.ViewSwitcherPager_offScreenSoftPageLimit, 0);
                previewLayout = attributes.getResourceId(R.styleable.ViewSwitcherPager_previewLayout, -1);
                setPageLimit(offScreenPageLimit, offScreenSoftPageLimit);
            } finally {
                attributes.recycle();
            }
        }

        // the preview layout is only shown in the layout editor
        if (previewLayout != -1 && isInEditMode()) {
            View.inflate(getContext(), previewLayout, this);
        }

    }

    private class DataSetChangeObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            onDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // Invalidation only redraws the view; the cache is left as it is.
            invalidate();
        }
    }

    public void setPageLimit(int hardLimit, int softLimit) {
        // Zero or a negative value becomes 0, which keeps only the shown page built.
        this.offScreenPageLimit = hardLimit > 0 ? hardLimit : 0;
    }

    public void setAdapterAtPosition(SwitchPagerAdapter adapter, final int initialPosition) {

        if (debuggable) {
            Log.v("FragmentSwitchView", "setAdaptar. initialPosition: " + initialPosition);
        }

        // Destroys every page of the old adapter inside a single update, hiding the shown page
        // first.
        if (this.adapter != null && items.size() > 0) {
            this.adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                final Object object = items.valueAt(i);
                final int position = items.keyAt(i);
                if (position == currentPosition) {
                    this.adapter.hideItem(this, position, object);
                }
                this.adapter.destroyItem(this, position, object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }

        // Unregistering stops the old adapter's changes from reaching this view.
        if (this.adapter != null && observer != null) {
            ((PagerAdapter) this.adapter).unregisterDataSetObserver(observer);
            observer = null;
        }

        if (recentPositions.size() > 0) {
            recentPositions.clear();
        }

        if (null != adapter) {
            // The adapter must also be a PagerAdapter, because the observer is registered through
            // that type.
            if (!(adapter instanceof PagerAdapter)) {
                throw new IllegalArgumentException("SwitchPagerAdapter must extended from PagerAdapter");
            }

            this.adapter = adapter;

            // lets the adapter's data set changes reach this view
            observer = new DataSetChangeObserver();
            ((PagerAdapter) adapter).registerDataSetObserver(observer);

            // Restored state takes precedence over initialPosition and is applied only once.
            if (restoredState != null) {
                this.adapter.restoreState(restoredState, restoredClassLoader);
                setCurrentItem(restoredPosition);
                restoredState = null;
                restoredClassLoader = null;
            } else {
                // Example: an initialPosition of 4 with 3 pages falls back to 0. currentPosition
                // is then reset, so setCurrentItem is not skipped when the new position equals the
                // old one.
                final int position = initialPosition >= 0 && initialPosition < this.adapter.getCount() ? initialPosition : 0;
                currentPosition = -1;
                setCurrentItem(position);
            }

        } else {
            // A null adapter leaves the view with no adapter and no cached pages.
            this.adapter = null;
        }

    }

    private void clearQueue() {
        if (debuggable) {
            Log.v("FragmentSwitchView", "ClearQueue ## LastUsedItems: " + recentPositions.toString());
        }

        // destroy the least recently used item once the limit is exceeded
        if (recentPositions.size() > offScreenPageLimit + 1) {
            // Example: with a limit of 1, a queue of [0, 1, 2] and page 2 shown, page 0 is polled
            // and destroyed. At most one page is evicted per call.
            Integer toBeDestroyed = recentPositions.poll();
            // If the polled position is the current one, it leaves the queue but is not destroyed.
            if (null != toBeDestroyed && toBeDestroyed != currentPosition) {
                Object toBeDestroyedObject = items.get(toBeDestroyed);
                items.put(toBeDestroyed, null);
                adapter.destroyItem(this, toBeDestroyed, toBeDestroyedObject);
            }
        }
    }

    /**
     * Carries the shown position and the adapter's state across view recreation.
     */
    private static class SavedState extends AbsSavedState {

        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(
                new ParcelableCompatCreatorCallbacks<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                });

        int position;
        Parcelable adapterState;
        ClassLoader classLoader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return "FragmentPager.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " position=" + position + "}";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order here must match the read order in the Parcel constructor.
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                // Falls back to this class's own loader to unparcel the adapter state.
                loader = SavedState.class.getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            classLoader = loader;
        }
    }
}
