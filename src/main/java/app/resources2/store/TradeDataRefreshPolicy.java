package app.resources2.store;

import app.resources2.data.storage.SessionDataManager;

/**
 * Decides whether the trade screens request their data again or show the stored copy: a load is
 * due when nothing is stored, when none was made in this session, or when the last one is older
 * than the library's cache duration (0 or less: every time). Deciding to load counts as the load
 * of that moment; a failed load shows the stored copy until the duration has passed.
 */
public class TradeDataRefreshPolicy {
    static final String SESSION_PORTFOLIO_LOADED_AT = "SESSION_PORTFOLIO_LOADED_AT";

    static final String SESSION_TRADE_CONFIG_LOADED_AT = "SESSION_TRADE_CONFIG_LOADED_AT";

    private final TradeProperty tradeProperty;

    private final SessionDataManager session;

    private final long cacheDurationMillis;

    public TradeDataRefreshPolicy(TradeProperty tradeProperty, SessionDataManager session, int cacheDurationSeconds) {
        this.tradeProperty = tradeProperty;
        this.session = session;
        this.cacheDurationMillis = cacheDurationSeconds * 1000L;
    }

    /** True when the trade stock list is to be requested; false when the stored list is to be shown. */
    public boolean shouldLoadPortfolio() {
        return shouldLoad(SESSION_PORTFOLIO_LOADED_AT, tradeProperty.getTradeStocks().isEmpty());
    }

    /** True when the trade contract list is to be requested; false when the stored list is to be shown. */
    public boolean shouldLoadTradeConfig() {
        return shouldLoad(SESSION_TRADE_CONFIG_LOADED_AT, tradeProperty.getTradeConfiguration().isEmpty());
    }

    private synchronized boolean shouldLoad(String key, boolean nothingStored) {
        long now = System.currentTimeMillis();
        Object loadedAt = session.get(key);
        boolean due = nothingStored || cacheDurationMillis <= 0 || !(loadedAt instanceof Long)
                || now - (Long) loadedAt >= cacheDurationMillis;
        if (due) session.put(key, now);
        return due;
    }
}
