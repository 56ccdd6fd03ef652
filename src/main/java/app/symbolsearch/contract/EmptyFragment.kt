/*
 * Placeholder page that shows the fragment_empty layout and builds its pager entry from a title.
 */
package app.symbolsearch.contract

import android.os.Bundle
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R

class EmptyFragment : BaseFragment() {


    companion object {
        /**
         * The tag joins the class name and title, so title News gives EmptyFragmentNews and
         * placeholders with different titles stay distinct.
         */
        fun createFragmentInfo(title: String): FragmentInfo {
            return FragmentInfo.create(
                "EmptyFragment$title",
                title,
                EmptyFragment::class.java,
                Bundle()
            )
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_empty
    }
}
