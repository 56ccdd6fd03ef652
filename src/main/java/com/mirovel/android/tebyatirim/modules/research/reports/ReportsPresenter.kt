/*
 * Loads the report categories for ReportsView and turns them into grid items. Both start and retry
 * run loadCategories, which shows progress and sends a signed request parsed by
 * VisibleCategoriesMapper. On the default threads, it then hands either the items or the error
 * back to the view. The subscription field holds the latest request so that stop can dispose it.
 */
package com.mirovel.android.tebyatirim.modules.research.reports

import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.TebRequestClient
import app.gridmenu.GenericGridMenuItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import io.reactivex.disposables.Disposable

class ReportsPresenter(
        private val viewable: ReportsView,
        private val tebRequestHandler: TebRequestClient
) {

    /**
     * Holds the latest request, which loadCategories sets and stop disposes.
     */
    private var subscription: Disposable? = null

    fun start() {
        loadCategories()
    }

    /** Drops a pending category request when the view goes away. */
    fun stop() {
        subscription?.dispose()
    }

    fun retry() {
        loadCategories()
    }

    fun openCategory(category: ReportsCategories) {
        viewable.openCategory(category)
    }

    private fun loadCategories() {
        viewable.showProgress()
        subscription = tebRequestHandler
                .sendSignedRequest(
                        "GetCategoryList",
                        params = emptyMap(),
                        addUserId = true,
                        parser = VisibleCategoriesMapper)
                .defaultThread()
                .subscribe({ categories ->
                    viewable.dismissProgress()
                    // Each category becomes a grid cell titled by its name, with an icon chosen
                    // from that same name.
                    viewable.showCategories(categories.map {
                        GenericGridMenuItem(it.name, iconResIdFor(it.name), it, true)
                    })
                }, {
                    viewable.handleError(it)
                })
    }

    /**
     * Names are matched after trimming, so " Günlük Bülten " picks the daily icon. Any unknown
     * name also falls back to the daily report icon.
     */
    private fun iconResIdFor(categoryName: String): Int = when (categoryName.trim()) {
        "Piyasa Güncelleme" -> R.drawable.icon_market_refresh_report
        "Çeyreksel Bilanço Analizi" -> R.drawable.icon_quarter_report
        "Çeyreksel Bilanço Beklenti Analizi" -> R.drawable.icon_quarter_expectation
        "Şirket Raporu" -> R.drawable.icon_company_report
        "Sektör Raporu" -> R.drawable.icon_sector_report
        "Araştırma Model Portföy" -> R.drawable.icon_model_portfoy
        "Günlük Bülten" -> R.drawable.icon_daily_report
        "En Az Tercih Edilenler Listesi" -> R.drawable.icon_not_recomended_report
        "Kısa Vadeli Al-Sat Önerisi" -> R.drawable.icon_kisa_vadeli
        "İkili İşlem Önerisi" -> R.drawable.icon_ikili_islem
        else -> R.drawable.icon_daily_report
    }
}
