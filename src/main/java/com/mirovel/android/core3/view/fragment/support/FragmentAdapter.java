package com.mirovel.android.core3.view.fragment.support;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.core3.view.fragment.ViewSwitcher;
import com.mirovel.android.core3.view.fragment.info.FragmentInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages described by FragmentInfo, shown either by a ViewPager (pages side by side) or by a
 * ViewSwitcher (one page at a time, the others hidden). Fragments are added to the view's
 * container in the given FragmentManager under their info tag, so a fragment restored by the
 * manager is found again and reused. With shouldSaveState a page that leaves the off-screen window
 * is detached (its state kept); otherwise it is removed.
 *
 * Pages are added with {@link #add}; a pager sees each change at once, a switch view after
 * {@link #commit}, which also shows the first page if none is shown yet.
 */
public class FragmentAdapter extends PagerAdapter implements SwitchPagerAdapter {

    private final ViewSwitcher switchView;
    private final ViewPager pager;
    private final FragmentManager fragmentManager;
    private final boolean shouldSaveState;
    private final List<FragmentInfo> pages = new ArrayList<>();
    /** Fragments whose arguments changed: they are replaced by new instances. */
    private final Set<Fragment> staleFragments = new HashSet<>();
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public FragmentAdapter(ViewSwitcher switchView, ViewPager pager, FragmentManager fragmentManager, boolean shouldSaveState) {
        this.switchView = switchView;
        this.pager = pager;
        this.fragmentManager = fragmentManager;
        this.shouldSaveState = shouldSaveState;

        View container = switchView != null ? switchView : pager;
        if (container != null && container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        // A selection change of a fragment that had no view yet is applied once its view exists.
        final FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                Boolean selected = pendingSelection.get(f);
                if (selected == null) {
                    return;
                }
                // As a pager orders it, the selected page hears of its selection after the pages
                // beside it are unselected.
                if (selected && waitsForUnselect(f)) {
                    return;
                }
                setSelected(f, selected);
                if (!selected && primaryItem != null && primaryItem.getView() != null
                        && Boolean.TRUE.equals(pendingSelection.get(primaryItem)) && !waitsForUnselect(primaryItem)) {
                    setSelected(primaryItem, true);
                }
            }
        };
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
        if (container != null) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    FragmentAdapter.this.fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
                    FragmentAdapter.this.fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    FragmentAdapter.this.fragmentManager.unregisterFragmentLifecycleCallbacks(callbacks);
                }
            });
        }
    }

    /** True while another page of the pager still has an unselection to apply. */
    private boolean waitsForUnselect(Fragment selected) {
        for (java.util.Map.Entry<Fragment, Boolean> entry : pendingSelection.entrySet()) {
            if (entry.getKey() != selected && !entry.getValue() && entry.getKey().isAdded()) {
                return true;
            }
        }
        return false;
    }

    // ---- page list ----

    /** Adds a page, or replaces the page with the same tag. */
    public FragmentAdapter add(FragmentInfo info) {
        int index = indexOfTag(info.getTag());
        if (index >= 0) {
            pages.set(index, info);
            markStale(info.getTag());
        } else {
            pages.add(info);
        }
        if (pager != null) {
            notifyDataSetChanged();
        }
        return this;
    }

    public FragmentAdapter addFragment(FragmentInfo info) {
        return add(info);
    }

    public FragmentAdapter addPage(FragmentInfo info) {
        return add(info);
    }

    /** Replaces all pages. */
    public void setPages(List<FragmentInfo> infos) {
        for (FragmentInfo info : infos) {
            if (indexOfTag(info.getTag()) >= 0) {
                markStale(info.getTag());
            }
        }
        pages.clear();
        for (FragmentInfo info : infos) {
            add(info);
        }
        notifyDataSetChanged();
    }

    public void clearPages() {
        pages.clear();
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Gives the page with this tag new arguments. With recreate its fragment is replaced by a new
     * one on the next notifyDataSetChanged/commit; otherwise only later instances get them.
     */
    public void updateArguments(String tag, Bundle arguments, boolean recreate) {
        int index = indexOfTag(tag);
        if (index < 0) {
            return;
        }
        pages.get(index).setArguments(arguments);
        if (recreate) {
            markStale(tag);
        }
    }

    public void updateFragment(String tag, Bundle arguments, boolean recreate) {
        updateArguments(tag, arguments, recreate);
    }

    /** Publishes the changes to the view; a switch view with nothing shown shows page 0. */
    public void commit() {
        notifyDataSetChanged();
        if (switchView != null && switchView.getCurrentPosition() < 0 && !pages.isEmpty()) {
            switchView.setCurrentItem(0);
        }
    }

    public void notifyFragmentsChanged() {
        commit();
    }

    public void notifyChanged() {
        commit();
    }

    public void onDataSetChanged() {
        commit();
    }

    private void markStale(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            staleFragments.add(fragment);
        }
    }

    private int indexOfTag(String tag) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getTag().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    public List<FragmentInfo> getPages() {
        return new ArrayList<>(pages);
    }

    public FragmentInfo getFragmentInfoAt(int position) {
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }

    /** The fragment of the page, or null while it is not created. */
    public Fragment getFragmentAt(int position) {
        FragmentInfo info = getFragmentInfoAt(position);
        return info == null ? null : fragmentManager.findFragmentByTag(info.getTag());
    }

    public Fragment findFragmentByTag(String tag) {
        return indexOfTag(tag) < 0 ? null : fragmentManager.findFragmentByTag(tag);
    }

    // ---- PagerAdapter / SwitchPagerAdapter ----

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FragmentInfo info = getFragmentInfoAt(position);
        return info == null ? null : info.getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        if (staleFragments.contains(fragment)) {
            return POSITION_NONE;
        }
        int index = fragment.getTag() == null ? -1 : indexOfTag(fragment.getTag());
        return index < 0 ? POSITION_NONE : index;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("The view of a FragmentAdapter needs an id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FragmentInfo info = pages.get(position);
        Fragment fragment = fragmentManager.findFragmentByTag(info.getTag());
        // A fragment that this pending transaction removes is gone: the page gets a new one.
        if (removing.contains(fragment)) {
            fragment = null;
        }
        if (fragment != null && staleFragments.remove(fragment)) {
            transaction().remove(fragment);
            fragment = null;
        }
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = fragmentManager.getFragmentFactory().instantiate(
                    container.getContext().getClassLoader(), info.getFragmentClass().getName());
            fragment.setArguments(info.getArguments());
            transaction().add(container.getId(), fragment, info.getTag());
        }
        if (fragment != primaryItem) {
            setSelected(fragment, false);
            if (switchView != null) {
                transaction().hide(fragment);
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == null) {
            return;
        }
        if (fragment == primaryItem) {
            primaryItem = null;
        }
        if (shouldSaveState && !staleFragments.contains(fragment)) {
            transaction().detach(fragment);
        } else {
            staleFragments.remove(fragment);
            transaction().remove(fragment);
            removing.add(fragment);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primaryItem) {
            return;
        }
        if (primaryItem != null) {
            setSelected(primaryItem, false);
        }
        if (fragment != null) {
            setSelected(fragment, true);
        }
        primaryItem = fragment;
    }

    /** Fragments that the pending transaction removes. */
    private final java.util.Set<Fragment> removing = new java.util.HashSet<>();

    /** Selection changes of fragments whose view is not created yet; applied when the view is created. */
    private final java.util.Map<Fragment, Boolean> pendingSelection = new java.util.LinkedHashMap<>();

    @SuppressWarnings("deprecation")
    private void setSelected(Fragment fragment, boolean selected) {
        if (fragment.getView() == null) {
            pendingSelection.put(fragment, selected);
            return;
        }
        pendingSelection.remove(fragment);
        fragment.setMenuVisibility(selected);
        fragment.setUserVisibleHint(selected);
        if (fragment instanceof FragmentLifecycleListener) {
            if (selected) {
                ((FragmentLifecycleListener) fragment).onSelected();
            } else {
                ((FragmentLifecycleListener) fragment).onUnselected();
            }
        }
    }

    @Override
    public void hideItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            transaction().hide((Fragment) object);
            setSelected((Fragment) object, false);
        }
    }

    @Override
    public void showItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            transaction().show((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            FragmentTransaction pending = transaction;
            transaction = null;
            pending.commitNowAllowingStateLoss();
        }
        removing.clear();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
