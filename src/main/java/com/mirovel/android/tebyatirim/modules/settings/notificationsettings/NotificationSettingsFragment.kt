/*
 * Shows notification settings as a list. The presenter pushes rows into the adapter through
 * showItems, and the adapter's category-tap and switch-toggle callbacks go back to the presenter.
 * Picking a category opens a detail activity for a result, and any successful result triggers a
 * presenter refresh. The presenter is built lazily from a view factory wired with this fragment
 * and the service locator component, and it is stopped in onDestroyView.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.Labels.getFromLabels
import app.storage.bindView
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.setStateNotLogin
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory
import cv.StateLayout
import io.reactivex.functions.Consumer

class NotificationSettingsFragment : BaseFragment(), NotificationSettingsListView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and adapter are attached before refresh so that rows delivered
        // through showItems have a list to render into.
        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.adapter = adapter

        presenter.refresh()

        focusFakeView()
    }

    private val recyclerView: RecyclerView by bindView(R.id.fragmentNotificationSettings_recyclerView)

    private val stateLayout: StateLayout by bindView(R.id.fragmentNotificationSettings_stateLayout)

    private val adapter: NotificationSettingsAdapter by lazy {
        // The first lambda receives a selected category, and the second receives an enabled flag
        // and a notification type; both pass them unchanged to the presenter.
        NotificationSettingsAdapter({
            presenter.handleCategorySelected(it)
        }, { enable, notificationType ->
            presenter.setNotificationEnabled(enable, notificationType)
        })
    }

    override fun getLayoutId() = R.layout.fragment_notification_settings

    private val presenter: NotificationSettingsListPresenter by lazy {
        // Created on first access, from onViewCreated or an adapter callback, so the factory runs
        // once per fragment instance.
        NotificationSettingsViewFactory.builder()
                .setViewable(this)
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        // Every visibility change redraws all rows and passes the visibility flag to the
        // presenter.
        adapter.notifyDataSetChanged()
        presenter.onLoginStateChanged(isVisibleToUser)
    }

    override fun showLoading() {
        stateLayout.setStateNotLogin(getFromLabels("not_login_notification_settings_info"))
    }

    override fun showProgress() {
        stateLayout.showProgress()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showItems(itemList: List<NotificationSettingsAdapterItem<*>>) {
        adapter.setItems(itemList)
    }

    override fun showDetail(itemList: List<NotificationSettingsDetailAdapterItem>, title: String, notificationCategory: NotificationCategory) {
        // Nothing opens when the fragment has no context.
        context?.let {
            startActivityForResultSingle(NotificationSettingsDetailActivity.newIntent(it, itemList, title, notificationCategory))
                    .subscribe({
                        presenter.refresh()
                    }, IgnoreErrorConsumer)
        }
    }

    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    // Errors from the detail screen are silently ignored.
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    companion object {
        /**
         * The arguments bundle is empty, and the id is the title with a fixed prefix.
         */
        fun newFragmentInfo(title: String): FragmentInfo = FragmentInfo.create("Ayarlar$title", title, NotificationSettingsFragment::class.java, Bundle())
    }

}
