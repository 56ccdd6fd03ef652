package com.mirovel.android.core3.view.fragment.support;

import android.os.Parcelable;
import android.view.ViewGroup;

/**
 * The adapter contract of ViewSwitcher: a PagerAdapter (the switcher checks) whose items are also
 * shown and hidden as the current item changes.
 */
public interface SwitchPagerAdapter {

    int getCount();

    int getItemPosition(Object object);

    void startUpdate(ViewGroup container);

    Object instantiateItem(ViewGroup container, int position);

    void destroyItem(ViewGroup container, int position, Object object);

    void setPrimaryItem(ViewGroup container, int position, Object object);

    void finishUpdate(ViewGroup container);

    Parcelable saveState();

    void restoreState(Parcelable state, ClassLoader loader);

    /** The item stops being the current one; position is -1 and object null before the first item. */
    void hideItem(ViewGroup container, int position, Object object);

    /** The item becomes the current one. */
    void showItem(ViewGroup container, int position, Object object);
}
