/*
 * Lists the agreements a customer still has to approve, driven by an AgreementsPresenter built
 * when the fragment is constructed. Once the view exists, the presenter gets the customer and
 * account numbers from the fragment's extras, or later from a restored state bundle. It loads on
 * each change of the user-visible hint and reports back through the progress, empty-message and
 * list callbacks here. Tapping an item opens the detail screen for a result.
 */
package com.mirovel.android.tebyatirim.modules.agreements

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.bindView
import app.storage.getExtraOptional
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.imageThemed
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailActivity
import cv.StateLayout
import io.reactivex.functions.Consumer

class MissingAgreementsFragment: BaseFragment(), AgreementsView {

    private val stateLayout: StateLayout by bindView(R.id.fragmentMyAgreements_stateLayout)

    private val recyclerView: RecyclerView by bindView(R.id.fragmentMyAgreements_recyclerView)

    /**
     * Reads ServiceLocator.component at construction time, before any view or extras are
     * available.
     */
    private val presenter: AgreementsPresenter = AgreementDetailComponentImpl.builder()
            .withView(this)
            .convert(ServiceLocator.component)
            .source.get()


    private val adapter by lazy {
        // The missing-agreements tab is shown again only when the detail screen returns and the
        // host is an AgreementsActivity; errors from that result are ignored.
        MyAgreementsAdapter( itemOnClickListener = {
            startActivityForResultSingle( AgreementsDetailActivity.createIntent(requireActivity(), it))
                    .subscribe( Consumer {
                        (activity as? AgreementsActivity)?.showMissingAgreements()
                    },  Consumer<Throwable> { })
        })
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        presenter.customerNo = getExtraOptional("EXTRAS_CUSTOMER_NO")
        presenter.accountNo = getExtraOptional("EXTRAS_ACCOUNT_NO")
    }

    /**
     * Asks for a load on every change of the hint, whether the page became visible or hidden.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        presenter.loadAgreements()
    }

    override fun showEmptyMessage() {

        // StateLayout's message state, with the warning icon in its grey or black variant by
        // theme.
        stateLayout.showMessage().apply {
            this.setMessageText("Onaylanacak sözleşme bulunamadı.")
            imageThemed(R.drawable.icon_warning_grey, R.drawable.icon_warning_black)
        }

    }

    override fun showAgreements(list: List<AgreementContract>) {
        adapter.replaceItems(list)
    }

    override fun getLayoutId(): Int{
        return R.layout.fragment_my_agreements
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // Only a bundle holding both keys overrides the numbers from the extras and reloads;
        // otherwise the values set in onViewCreated stand.
        bundle?.let {
            if(it.containsKey("EXTRAS_CUSTOMER_NO") && it.containsKey("EXTRAS_ACCOUNT_NO")){
                presenter.customerNo = it.getString("EXTRAS_CUSTOMER_NO")
                presenter.accountNo = it.getString("EXTRAS_ACCOUNT_NO")
                presenter.loadAgreements()
            }
        }
    }

}
