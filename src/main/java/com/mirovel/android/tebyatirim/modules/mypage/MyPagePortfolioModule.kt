/*
 * Supplies the portfolio data sources of My Page, one new object for each call.
 */
package com.mirovel.android.tebyatirim.modules.mypage

import app.portfolio.PortfolioRepository
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.portfolioviop.ViopPortfolioGuaranteeInteractor

class MyPagePortfolioModule {
    /**
     * Passes all five dependencies to PortfolioRepository in the same order and caches nothing.
     */
    fun createMyPageInteractor(tebRequestHandler: TebRequestClient, tebUser: SessionState, requestExecutor: ApiClient, urlProperty: UrlProperty, userProperty: UserProperty) =
        PortfolioRepository(tebRequestHandler, tebUser, requestExecutor, urlProperty, userProperty)

    /**
     * The VIOP guarantee interactor needs only the request client.
     */
    fun createPortfolioViopModel(tebRequestHandler: TebRequestClient) = ViopPortfolioGuaranteeInteractor(tebRequestHandler)
}
