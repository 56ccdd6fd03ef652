package app.trade.config

/**
 * Configuration loader provider for trade module.<br/>
 */

interface ConfigLoaderProvider {
    /**
     * Returns the configuration loader of the trade module.
     *
     * @return [PortfolioSettingsParser]
     */
    fun get(): PortfolioSettingsParser
}
