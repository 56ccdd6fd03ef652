package app.trade.config

import app.resources2.CoreApp
import app.resources2.modules.news.core.BasePresenter
import app.resources2.startup.config.init.PortfolioPages
import app.resources2.startup.config.loader.MyPageComponent

/**
 * Trade base component configuration initializer.
 */
class TradeAppConfigInitializer(appInitializeCallback: BasePresenter) : PortfolioPages(appInitializeCallback) {

    override fun createConfig(): MyPageComponent {
        // Both parent components are set before build(). The PortfolioSettingsParser it provides
        // is returned as the page configuration.
        return DaggerConfigLoaderProvider.builder().run {
            appComponent(CoreApp.appComponent())
            configComponent(CoreApp.configComponent())
            build()
        }.get()

    }
}
