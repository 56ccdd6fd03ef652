package com.mirovel.android.core3.view.fragment.support;

import androidx.fragment.app.Fragment;

import com.mirovel.android.core3.view.fragment.info.FragmentInfo;

/** Told when a pager selects another page; the fragment is null while it is not created yet. */
public interface FragmentChangeListener {

    void onFragmentChanged(Fragment fragment, FragmentInfo info, int position);
}
