/*
 * Shows the user's agreements in a RecyclerView wrapped by a StateLayout and serves as the
 * MyAgreementsView for its presenter. The presenter is obtained from the component when the
 * fragment object is constructed. onViewCreated attaches the adapter and passes the customer and
 * account numbers from the extras to the presenter. Loads are triggered by visibility-hint changes
 * and by restored state that carries both numbers. Tapping a row opens AgreementsDetailActivity
 * for that contract.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtra
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.imageThemed
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailActivity
import cv.StateLayout

class MyAgreementsFragment : BaseFragment(), MyAgreementsView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentMyAgreements_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentMyAgreements_recyclerView)

    /**
     * Built once per fragment instance during field initialization, before any view exists.
     */
    private val presenter: MyAgreementsPresenter = AgreementSubscriptionComponentImpl.builder()
        .withViewable(this)
        .convert(ServiceLocator.component)
        .source
        .get()

    /**
     * Created on first use in onViewCreated. requireActivity inside the click handler throws
     * IllegalStateException if the fragment is no longer attached.
     */
    private val adapter: MyAgreementsAdapter by lazy {
        MyAgreementsAdapter {
            startActivity(
                Intent(AgreementsDetailActivity.createIntent(requireActivity(), it))
            )
        }
    }

    /**
     * Replaces the content with a fixed message and passes grey and black warning icons to
     * imageThemed.
     */
    override fun showEmptyState() {
        stateLayout.showMessage()
            .setMessageText("Sözleşmeniz bulunmamaktadır.")
            .imageThemed(R.drawable.icon_warning_grey, R.drawable.icon_warning_black)
    }

    override fun showAgreements(contracts: List<AgreementContract>) {
        adapter.replaceItems(contracts)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_agreements

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyAgreementsFragment.adapter
        }

        // Sets both numbers before any load in this method, so a later loadAgreements has what it
        // needs.
        presenter.setCustomerNo(getExtra("EXTRAS_CUSTOMER_NO"))
        presenter.setAccountNo(getExtra("EXTRAS_ACCOUNT_NO"))
    }


    /**
     * Runs for both true and false, so every visibility-hint change asks the presenter to load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        presenter.loadAgreements()
    }

    /**
     * Reloads only when the restored bundle holds both keys; getString can still return null for a
     * stored null value.
     */
    override fun onViewStateRestored(outState: Bundle?) {
        super.onViewStateRestored(outState)
        if (outState != null && outState.containsKey("EXTRAS_CUSTOMER_NO")
            && outState.containsKey("EXTRAS_ACCOUNT_NO")
        ) {
            presenter.setCustomerNo(outState.getString("EXTRAS_CUSTOMER_NO"))
            presenter.setAccountNo(outState.getString("EXTRAS_ACCOUNT_NO"))
            presenter.loadAgreements()
        }
    }

    /**
     * Empty companion object with no members.
     */
    companion object

}
