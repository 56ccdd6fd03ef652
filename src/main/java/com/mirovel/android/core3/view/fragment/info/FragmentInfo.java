package com.mirovel.android.core3.view.fragment.info;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Describes one page of a FragmentAdapter: the tag that identifies it (unique within the adapter),
 * the title shown on its tab, the fragment class to create and the arguments handed to it.
 */
public class FragmentInfo {

    private final String tag;
    private final String title;
    private final Class<? extends Fragment> fragmentClass;
    private Bundle arguments;

    public FragmentInfo(String tag, String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.tag = tag;
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public static FragmentInfo create(String tag, String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        return new FragmentInfo(tag, title, fragmentClass, arguments);
    }

    public static FragmentInfo of(String tag, String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        return new FragmentInfo(tag, title, fragmentClass, arguments);
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getClassName() {
        return fragmentClass.getName();
    }

    /** May be null. */
    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        return "FragmentInfo{" + tag + ", " + fragmentClass.getSimpleName() + "}";
    }
}
