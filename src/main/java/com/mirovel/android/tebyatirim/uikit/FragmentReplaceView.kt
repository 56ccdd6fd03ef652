/*
 * Swaps fragments inside this frame by class name. The outgoing fragment is told it is unselected
 * and the incoming one that it is selected.
 */
package com.mirovel.android.tebyatirim.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mirovel.android.core3.view.fragment.DelegateFragment
import com.mirovel.android.core3.view.fragment.info.FragmentInfo

class FragmentReplaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be set before replaceFragment, otherwise the new fragment is created and gets onSelected
     * but is never attached.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * The fragment shown now. It becomes null when the requested class is not a DelegateFragment.
     */
    private var currentFragment: DelegateFragment? = null

    /**
     * The container is this view's own id, so the view needs one. A commit does not run at once,
     * so onSelected is called before the new fragment is attached.
     */
    fun replaceFragment(info: FragmentInfo) {

        currentFragment?.let {
            it.onUnselected()
        }

        currentFragment = Fragment.instantiate(context, info.className, info.arguments) as? DelegateFragment

        currentFragment?.let {
            fragmentManager?.beginTransaction()?.let { transaction ->
                transaction.replace(id, it)
                transaction.commit()
            }
        }

        currentFragment?.let {
            it.onSelected()
        }
    }
}
