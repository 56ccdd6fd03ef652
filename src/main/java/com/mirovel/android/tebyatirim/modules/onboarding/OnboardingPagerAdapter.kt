/*
 * Supplies one inflated image page per onboarding item. The inflated view itself is returned as
 * the page key, so isViewFromObject matches a page by equality.
 */
package com.mirovel.android.tebyatirim.modules.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import app.ui.helpers.inflateChild

import com.mirovel.android.tebyatirim.R

class OnboardingPagerAdapter(
    private val itemList: List<OnboardingItem>
) : PagerAdapter() {

    override fun getCount() = itemList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val layoutRes = R.layout.layout_onboarding
        // The view is inflated without being attached and is then added by hand, so the same view
        // can be returned as the key.
        val view = container.inflateChild(layoutRes, false)

        // The !! throws if the layout has no view with this id.
        view.findViewById<ImageView>(R.id.layoutOnboarding_imageView)!!
            .setImageResource(itemList[position].imageRes)

        container.addView(view)
        return view
    }

    /**
     * Removes the page the pager dropped; an object that is not a View is ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? View)?.apply { container.removeView(this) }
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

}
