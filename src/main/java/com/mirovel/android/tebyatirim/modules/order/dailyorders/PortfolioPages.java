package com.mirovel.android.tebyatirim.modules.order.dailyorders;

import com.mirovel.android.tebyatirim.config.SessionState;

import app.storage.PreferenceStore;

/**
 * The preferences and the session of the logged-in user, as {@link DailyOrderPopupProvider} hands
 * them out together.
 */
public class PortfolioPages {

  private final PreferenceStore persistentData;
  private final SessionState user;

  public PortfolioPages(PreferenceStore persistentData, SessionState user) {
    this.persistentData = persistentData;
    this.user = user;
  }
}
