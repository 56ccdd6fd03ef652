/*
 * Hosts the company profile screen: a state layout that switches between progress, message and
 * content around a list of profile items. Arguments built by newInstance carry the symbol and
 * module permission, and the presenter reads them lazily on first use. Each visibility change is
 * passed to the presenter, which loads the data and calls back into the view methods here.
 */
package e.a.a.c.companyprofile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseFragment
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.StatusType
import cv.StateLayout
import org.parceler.Parcels

class CompanyProfileFragment : BaseFragment(), CompanyProfileView {

    private val stateLayout by bindView<StateLayout>(R.id.fragmentCompanyProfile_stateLayout)
    private val recyclerView by bindView<RecyclerView>(R.id.fragmentCompanyProfile_recyclerView)
    /**
     * Both extras are required; the !! makes first access throw if the fragment was made without
     * them, so it has to be created through newInstance.
     */
    private val presenter by lazy {
        CompanyProfilePresenter(symbol = getParcelsExtra<Symbol>("EXTRAS_SYMBOL")!!, modulePermission = getParcelsExtra<ModulePermission>("EXTRAS_MODULE_PERMISSION")!!, viewable = this)
    }
    private val adapter by lazy { CompanyProfileAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_company_profile

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    companion object {
        /**
         * Wraps symbol and permission with Parceler under the same keys the presenter lookup reads
         * back, and tags the result with the fragment class name.
         */
        fun newInstance(title: String, symbol: Symbol, modulePermission: ModulePermission): FragmentInfo {
            val arguments = Bundle()
            arguments.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(symbol))
            arguments.putParcelable("EXTRAS_MODULE_PERMISSION", Parcels.wrap(modulePermission))
            return FragmentInfo.create("CompanyProfileFragment", title, CompanyProfileFragment::class.java, arguments)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
    }

    /**
     * Called on both show and hide; the presenter ignores hidden states, so each time the fragment
     * becomes visible a fresh load starts.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        presenter.loadCompanyProfile(visible)
    }

    /**
     * Replaces the state layout's content with a message carrying a warning icon.
     */
    override fun showWarning(message: String) {
        stateLayout.showMessage().apply {
            setImage(R.drawable.icon_warning)
            setMessageText(message)
        }

    }

    override fun showError(error: String) {
        showMessage(error, StatusType.ERROR)
    }

    override fun showItems(list: List<CompanyProfileItem>) {
        adapter.setItems(list)
    }
}
