package app.license.list;

import dagger.internal.Factory;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;

public final class RecentSymbolsFactory implements Factory<RecentSymbols> {
  /**
   * Builds RecentSymbols directly from the two properties, without going through the AppModule.
   */
  public static RecentSymbols create(PortalProperty recentStore, UserProperty symbolSource) {
    return new RecentSymbols(recentStore, symbolSource);
  }
}
