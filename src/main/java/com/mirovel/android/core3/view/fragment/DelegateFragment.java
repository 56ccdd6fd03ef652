/*
 * Fragment base that hands each lifecycle callback to a FragmentLifecycleHelper it owns, always
 * after the framework's super call, and lets callers reach that helper. Paging hooks such as
 * onSelected, onUnselected and onLoad also go to the helper. onBecameVisible, onVisibilityChanged
 * and onSaveState are empty, for subclasses to override.
 */
package com.mirovel.android.core3.view.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mirovel.android.core3.view.fragment.info.FragmentInfo;
import com.mirovel.android.core3.view.fragment.support.FragmentLifecycleHelper;
import com.mirovel.android.core3.view.fragment.support.FragmentLifecycleListener;

public class DelegateFragment extends Fragment implements FragmentLifecycleListener, FragmentLifecycleHelper.LifecycleHelperOwner {

    private FragmentLifecycleHelper lifecycleHelper;

    public DelegateFragment() {
        super();

        // The helper is made in the constructor with this fragment as its owner, so it exists
        // before onAttach and every later callback can reach it.
        lifecycleHelper = new FragmentLifecycleHelper(this);
    }

    /** The page description for a FragmentAdapter. */
    public static FragmentInfo create(String tag, String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        // Only delegates to FragmentInfo.create; no fragment instance is made here.
        return FragmentInfo.create(tag, title, fragmentClass, arguments);
    }

    @Override
    public FragmentLifecycleHelper getLifecycleHelper() {
        return lifecycleHelper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        lifecycleHelper.onAttach(context);
    }

    @Override
    public void onCreate(Bundle instances) {
        super.onCreate(instances);

        lifecycleHelper.onCreate(instances);
    }

    @Override
    public void onBecameVisible() {

    }

    @Override
    public void onStart() {
        super.onStart();

        lifecycleHelper.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        lifecycleHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        lifecycleHelper.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        lifecycleHelper.onStop();
    }

    @Override
    public void onSelected() {
        lifecycleHelper.onSelected();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        lifecycleHelper.onAttachFragment(fragment);
    }

    @Override
    public void onLoad(Bundle savedInstanceState, boolean isLoadedBeforeVisible) {

        // Only the saved state reaches the helper; isLoadedBeforeVisible is not passed on.
        lifecycleHelper.onLoaded(savedInstanceState);
    }

    @Override
    public void onUnselected() {

        lifecycleHelper.onUnselected();
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Runs after super so that a subclass's onSaveState writes into the same bundle the
        // framework has already filled.
        onSaveState(outState);
    }

    @Override
    public boolean isVisibleToUser() {

        // Visibility is answered by the helper, not worked out by this fragment.
        return lifecycleHelper.isVisibleToUser();
    }

}
