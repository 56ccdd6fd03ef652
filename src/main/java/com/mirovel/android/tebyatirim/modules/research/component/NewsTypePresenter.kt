/*
 * Turns the configured news types into grid items and forwards a chosen type back to the view. It
 * holds no state of its own beyond the view and the PortalProperty it reads from.
 */
package com.mirovel.android.tebyatirim.modules.research.component

import app.resources2.property.PortalProperty
import com.mirovel.android.core.configuration.model.NewsType
import com.mirovel.android.tebyatirim.R
import app.gridmenu.GenericGridMenuItem

class NewsTypePresenter(
    private val viewable: NewsTypeView,
    private val portalProperty: PortalProperty
) {

    fun publishNewsTypes() {
        // Each NewsType becomes an item labelled with its desc. The same desc picks the icon, and
        // the NewsType itself rides along as the item's payload.
        val news = portalProperty.newsTypeList.map {
                val name = it.desc
                GenericGridMenuItem(name, getIconResource(it.desc), it, true)
            }

        viewable.showNewsTypes(news)
    }

    fun selectNewsType(newsType: NewsType) {
        viewable.openNewsList(newsType)
    }

    /**
     * The name is trimmed before matching, so " KAP Haberleri " still gets its icon. Any unmatched
     * desc falls back to the default drawable.
     */
    private fun getIconResource(iconName: String) = when (iconName.trim()) {
        "Şirket Haberleri" -> R.drawable.icon_company_news_large
        "Tüm Haberler" -> R.drawable.icon_all_news_large
        "Piyasa Haberleri" -> R.drawable.icon_market_news_large
        "KAP Haberleri" -> R.drawable.icon_kap_news_large
        else -> R.drawable.image_flag_bulgaria
    }
}
