package com.mirovel.android.tebyatirim.modules.order.dailyorders;

/**
 * Source of the {@link PortfolioPages} of the logged-in user; {@link DaggerDailyOrderPopupProvider}
 * builds a new one on each call from the app component's preferences and session.
 */
public interface DailyOrderPopupProvider {
  PortfolioPages get();
}
