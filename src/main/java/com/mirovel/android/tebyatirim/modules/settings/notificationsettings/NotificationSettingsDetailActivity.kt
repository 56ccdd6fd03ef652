/*
 * Shows the detail toggles of one notification category and saves them through a presenter. The
 * presenter is built from the intent extras that newIntent writes under the same keys, so the
 * activity must be started with that intent, and a missing item list extra throws. Switch changes
 * in the adapter go to presenter.setItemChecked, and the save text calls saveSettings. The
 * presenter drives the screen back through showItems, the progress methods and onSettingsSaved,
 * which ends it with RESULT_OK.
 */
package com.mirovel.android.tebyatirim.modules.settings.notificationsettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationCategory
import com.mirovel.android.tebyatirim.uikit.TebToolbar
import app.storage.bindView
import app.storage.getExtra
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseActivity
import cv.StateLayout
import org.parceler.Parcels

class NotificationSettingsDetailActivity : BaseActivity(), NotificationSettingsView {

    private val toolbar by bindView<TebToolbar>(R.id.activityNotificationSettingsDetail_toolbar)
    private val recyclerView: RecyclerView by bindView(R.id.activityNotificationSettingsDetail_recyclerView)
    private val textViewSave by bindView<TextView>(R.id.activityNotificationSettingsDetail_textView_save)
    private val stateLayout by bindView<StateLayout>(R.id.activityNotificationSettingsDetail_stateLayout)

    /**
     * Built on first use, which is the showSettings call at the end of onCreate, so the extras are
     * read only then.
     */
    private val presenter by lazy {
        NotificationSettingsPresenterFactory.builder()
                .setView(this)
                .setToolbarTitle(getExtra("EXTRAS_TOOLBAR_TITLE"))
                .setItemList(getParcelsExtra<List<NotificationSettingsDetailAdapterItem>>("EXTRAS_NOTIFICATION_SETTINGS_DETAIL_ITEM_LIST")!!)
                .setCategory(getExtra("EXTRAS_NOTIFICATION_CATEGORY"))
                .convert(ServiceLocator.component)
                .source
                .get()
    }

    private val adapter by lazy {
        NotificationSettingsDetailAdapter { isChecked, notificationType ->
            presenter.setItemChecked(isChecked, notificationType)
        }
    }

    override fun onSettingsSaved() = closeScreen()

    /**
     * Returns an empty intent with RESULT_OK so the starting screen receives a success result,
     * then finishes.
     */
    override fun closeScreen() {
        val intent = android.content.Intent()
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun showToolbarTitle(title: String) {
        toolbar.setToolbarTitle(title)
    }

    override fun showProgress() {
        stateLayout.showProgressOverContent()
    }

    override fun dismissProgress() {
        stateLayout.showContent()
    }

    override fun showItems(itemList: List<NotificationSettingsDetailAdapterItem>) {
        adapter.setItems(itemList)
    }

    /**
     * setContentView must run before any bound view is touched; showSettings comes last so the
     * adapter is already attached when the presenter pushes items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings_detail)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        textViewSave.setOnClickListener { presenter.saveSettings() }
        toolbar.setLeftIconToBack()
        presenter.showSettings()
    }

    companion object {
        fun newIntent(context: Context,
                      itemList: List<NotificationSettingsDetailAdapterItem>,
                      toolbarTitle: String,
                      notificationCategory: NotificationCategory): Intent {
            val intent = Intent(context, NotificationSettingsDetailActivity::class.java)
            // Wrapped with Parceler so that getParcelsExtra can unwrap the list under the same key
            // when the presenter is built.
            intent.putExtra("EXTRAS_NOTIFICATION_SETTINGS_DETAIL_ITEM_LIST", Parcels.wrap(itemList))
            intent.putExtra("EXTRAS_TOOLBAR_TITLE", toolbarTitle)
            intent.putExtra("EXTRAS_NOTIFICATION_CATEGORY", notificationCategory)
            return intent
        }
    }
}
