package app.trade.config

import app.resources2.modules.news.core.BasePresenter
import app.resources2.startup.config.init.AppConfigInitializer
import app.resources2.startup.config.loader.ConfigLoader

/**
 * Trade base component configuration initializer.
 */
class TradeAppConfigInitializer(appInitializeCallback: BasePresenter) : AppConfigInitializer(appInitializeCallback) {

    override fun createConfig(): ConfigLoader {
        // The loader has no injected members, so the factory's new PortfolioSettingsParser is
        // returned as the page configuration.
        return ModuleComponentFactory.provideInstance()

    }
}
