/*
 * Supplies the services the VIOP chain-order edit graph needs. It builds a TebViopOrderService
 * from the request client, symbol properties and order-type repository, and a PortfolioRepository
 * from session, client and property objects. Neither provider is scoped, so each injection gets a
 * freshly built instance.
 */
package com.mirovel.android.tebyatirim.modules.editchainorder.editviopchainorder

import app.portfolio.PortfolioRepository
import app.resources2.symbol.SymbolProperty
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService
import dagger.Module
import dagger.Provides

@Module
internal class EditViopChainOrderModule {

  /**
   * The arguments are passed to TebViopOrderService in this order: request client, symbol
   * property, order-type repository. Any reordering of its constructor must be mirrored here.
   */
  @Provides
  fun provideChainOrder(tebRequestHandler: TebRequestClient,
    symbolProperty: SymbolProperty,
    futureTypeHelper: OrderTypeRepository): TebViopOrderService {
    return TebViopOrderService(tebRequestHandler, symbolProperty, futureTypeHelper)
  }

  /**
   * The method name differs from its return type: it supplies PortfolioRepository. Its five
   * dependencies must be reachable through AppComponent.
   */
  @Provides
  fun provideViopDailyOrder(tebRequestHandler: TebRequestClient,
    tebUser: SessionState,
    requestExecutor: ApiClient,
    urlProperty: UrlProperty,
    userProperty: UserProperty): PortfolioRepository {
    // Argument order follows the PortfolioRepository constructor: request client, session state,
    // API client, URL property, user property.
    return PortfolioRepository(
        tebRequestHandler, tebUser, requestExecutor, urlProperty, userProperty)
  }

}
