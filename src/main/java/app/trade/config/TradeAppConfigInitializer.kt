/*
 * Gives the base initializer its config loader, taken from a ModuleComponent built with the core
 * app and data modules.
 */
package app.trade.config

import app.resources2.MirovelCore
import app.resources2.modules.news.core.BasePresenter
import app.resources2.startup.config.init.AppConfigInitializer
import app.resources2.startup.config.loader.ConfigLoader

/**
 * Trade base component configuration initializer.
 */
class TradeAppConfigInitializer(appInitializeCallback: BasePresenter) : AppConfigInitializer(appInitializeCallback) {

    /**
     * Runs the builder on every call; the loader returned is whatever the built component's get()
     * provides.
     */
    override fun createConfig(): ConfigLoader {
        return ModuleComponent.builder().run {
            setAppModule(MirovelCore.module())
            setDataModule(MirovelCore.getModuleA())
            build()
        }.get()

    }
}
