/*
 * Parses a SettingsModel from the portal property's configuration through the MarketModule,
 * failing with NullPointerException on a null result. MarketPresenterFactory uses the static
 * method, while get() reads the portal property from its provider at call time.
 */
package e.a.a.a.a0.l.market;

import com.mirovel.android.core.configuration.model.SettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.resources2.property.PortalProperty;

public final class MarketSettingsFactory implements Factory<SettingsModel> {
  public static SettingsModel provideSettings(MarketModule instance, PortalProperty session) {
    return Preconditions.checkNotNull(instance.getSettings(session), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsModel get() {
    return provideSettings(module, session.get());
  }

  private final MarketModule module;

  private final Provider<PortalProperty> session;

  private MarketSettingsFactory(MarketModule module, Provider<PortalProperty> session) {
    this.module = module;
    this.session = session;
  }
}
