/*
 * Builds RecentSymbols from a portal property store and a user property source, either through get
 * with the stored pair or directly through the static create. Being in the same package lets it
 * call RecentSymbols' protected constructor.
 */
package app.license.list;

import dagger.internal.Factory;

import app.resources2.property.PortalProperty;
import app.resources2.property.UserProperty;

public final class RecentSymbolsFactory implements Factory<RecentSymbols> {
  private final PortalProperty recentStore;
  private final UserProperty symbolSource;

  public RecentSymbolsFactory(PortalProperty recentStore, UserProperty symbolSource) {
    this.recentStore = recentStore;
    this.symbolSource = symbolSource;
  }

  @Override
  public RecentSymbols get() {
    return create(recentStore, symbolSource);
  }

  public static RecentSymbols create(PortalProperty recentStore, UserProperty symbolSource) {
    return new RecentSymbols(recentStore, symbolSource);
  }
}
