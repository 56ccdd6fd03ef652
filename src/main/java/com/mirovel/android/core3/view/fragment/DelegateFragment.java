package com.mirovel.android.core3.view.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mirovel.android.core3.view.fragment.support.FragmentLifecycleHelper;
import com.mirovel.android.core3.view.fragment.support.FragmentLifecycleListener;

/**
 * Fragment that forwards attach, lifecycle, selection and load events to a
 * FragmentLifecycleHelper. It answers isVisibleToUser from that helper.
 */
public class DelegateFragment extends Fragment implements FragmentLifecycleListener {

    private FragmentLifecycleHelper lifecycleHelper;

    public DelegateFragment() {
        super();

        // Built in the constructor so the helper exists before any callback reaches it.
        lifecycleHelper = new FragmentLifecycleHelper(this);
    }

    @Override
    public void onAttach(Context context) {
        // Each forwarding override calls super first, so the fragment's own state is updated
        // before the helper sees the event.
        super.onAttach(context);

        lifecycleHelper.onAttach(context);
    }

    @Override
    public void d(Bundle instances) {
        super.d(instances);
    }

    @Override
    public void onBecameVisible() {

    }

    @Override
    public void N1() {
        super.N1();

        lifecycleHelper.onStart();
    }

    @Override
    public void Q1() {
        super.Q1();

        lifecycleHelper.onResume();
    }

    @Override
    public void R1() {
        super.R1();

        lifecycleHelper.onPause();
    }

    @Override
    public void S1() {
        super.S1();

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
    public boolean isVisibleToUser() {

        return lifecycleHelper.isVisibleToUser();
    }

}
