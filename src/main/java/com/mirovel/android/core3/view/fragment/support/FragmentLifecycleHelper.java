package com.mirovel.android.core3.view.fragment.support;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out whether a fragment is visible to the user (resumed, selected by its adapter and inside a
 * visible parent) and sends the FragmentLifecycleListener callbacks when that changes. The first
 * time the fragment becomes visible it is asked to load.
 */
public class FragmentLifecycleHelper {

    private final FragmentLifecycleListener listener;
    private final List<FragmentLifecycleHelper> children = new ArrayList<>();
    private FragmentLifecycleHelper parent;
    private boolean resumed;
    private boolean selected = true;
    private boolean visible;
    private boolean loaded;
    private Bundle savedInstanceState;

    public FragmentLifecycleHelper(FragmentLifecycleListener listener) {
        this.listener = listener;
    }

    public void onAttach(Context context) {
        if (listener instanceof Fragment) {
            Fragment parentFragment = ((Fragment) listener).getParentFragment();
            if (parentFragment instanceof LifecycleHelperOwner) {
                parent = ((LifecycleHelperOwner) parentFragment).getLifecycleHelper();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    /** A child fragment was attached: its visibility follows this one. */
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof LifecycleHelperOwner) {
            FragmentLifecycleHelper child = ((LifecycleHelperOwner) fragment).getLifecycleHelper();
            child.parent = this;
            if (!children.contains(child)) {
                children.add(child);
            }
        }
    }

    public void onStart() {
        if (parent != null && !parent.children.contains(this)) {
            parent.children.add(this);
        }
        update();
    }

    public void onResume() {
        resumed = true;
        update();
    }

    public void onPause() {
        resumed = false;
        update();
    }

    public void onStop() {
        resumed = false;
        if (parent != null) {
            parent.children.remove(this);
        }
        update();
    }

    public void onSelected() {
        selected = true;
        update();
    }

    public void onUnselected() {
        selected = false;
        update();
    }

    /** The fragment finished its load; it is not asked again. */
    public void onLoaded(Bundle savedInstanceState) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isVisibleToUser() {
        return visible;
    }

    private boolean computeVisible() {
        return resumed && selected && (parent == null || parent.isVisibleToUser());
    }

    private void update() {
        boolean nowVisible = computeVisible();
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (visible && !loaded) {
            loaded = true;
            listener.onLoad(savedInstanceState, false);
        }
        listener.onVisibilityChanged(visible);
        if (visible) {
            listener.onBecameVisible();
        }
        for (FragmentLifecycleHelper child : new ArrayList<>(children)) {
            child.update();
        }
    }

    /** A fragment that exposes its helper, so parents and children can be linked. */
    public interface LifecycleHelperOwner {
        FragmentLifecycleHelper getLifecycleHelper();
    }
}
