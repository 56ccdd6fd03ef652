package com.mirovel.android.core3.view.fragment.support;

import android.os.Bundle;

/**
 * Callbacks a FragmentLifecycleHelper sends to its fragment. A fragment is visible to the user
 * while it is started and resumed, selected in its pager/switch view, and its parent fragment (if
 * it has one that is a listener too) is visible.
 */
public interface FragmentLifecycleListener {

    /** Each time the fragment becomes visible to the user. */
    void onBecameVisible();

    /** The adapter made this page the current one. */
    void onSelected();

    /** The adapter made another page the current one. */
    void onUnselected();

    /**
     * Once, the first time the fragment becomes visible (lazy loading).
     *
     * @param savedInstanceState the state the fragment was created with, or null
     * @param isLoadedBeforeVisible always false here: loading waits for visibility
     */
    void onLoad(Bundle savedInstanceState, boolean isLoadedBeforeVisible);

    /** Each change of the visible-to-user state. */
    void onVisibilityChanged(boolean isVisibleToUser);

    /** With the fragment's outgoing state. */
    void onSaveState(Bundle outState);

    boolean isVisibleToUser();
}
