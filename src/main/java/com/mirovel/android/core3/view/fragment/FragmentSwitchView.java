/*
 * ViewSwitcher that shows fragments through a FragmentAdapter made on first access from a
 * FragmentManager set beforehand. It puts itself in the adapter's first slot and null in the
 * second, the reverse of FragmentPagerView. A flag decides whether restored state is used; like
 * the manager, it is read when the adapter is made.
 */
package com.mirovel.android.core3.view.fragment;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.mirovel.android.core3.view.fragment.support.FragmentAdapter;

public class FragmentSwitchView extends ViewSwitcher {

    private FragmentManager fragmentManager;
    private FragmentAdapter adapter2;
    private boolean shouldSaveState = true;

    public FragmentSwitchView(Context context) {
        super(context);
    }

    public FragmentSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentAdapter getFragmentAdapter() {
        if (fragmentManager == null) {
            // Every adapter accessor here, including clearQueue and getAdapter, throws until
            // setFragmentManager has run.
            throw new IllegalArgumentException("setFragmentManager before editing items");
        }


        if (adapter2 == null) {
            adapter2 = new FragmentAdapter(this, null, fragmentManager, shouldSaveState);
            setAdapter(adapter2);
        }

        return adapter2;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!shouldSaveState) {
            // With saving off, ViewSwitcher receives null. It then skips its page and adapter
            // restore and passes the null on to FrameLayout.
            state = null;
        }

        super.onRestoreInstanceState(state);
    }

    /** The adapter to edit: add pages, then commit. The same as getFragmentAdapter. */
    public FragmentAdapter clearQueue() {
        return getFragmentAdapter();
    }

    public FragmentAdapter getAdapter() {
        return getFragmentAdapter();
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setShouldSaveState(boolean shouldSaveState) {
        this.shouldSaveState = shouldSaveState;
    }

}
