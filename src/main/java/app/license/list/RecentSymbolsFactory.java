package app.license.list;

import f.a.b;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;

public final class RecentSymbolsFactory implements b<RecentSymbols> {
  /**
   * Builds RecentSymbols directly from the two properties, without going through the AppModule.
   */
  public static RecentSymbols create(PortalProperty recentStore, UserProperty symbolSource) {
    return new RecentSymbols(recentStore, symbolSource);
  }
}
