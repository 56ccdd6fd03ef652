package mobile.client.sdk.core;

import app.resources2.AppModule;
import app.resources2.property.UrlProperty;

/**
 * Gives a request component the app's remote configuration (settings.json: server URLs) of the
 * core {@link AppModule}; requests take their server URLs from it.
 */
public final class AppConfigFactory {
  private AppConfigFactory() {
  }

  public static UrlProperty provide(AppModule module) {
    return module.getConnectionConfig();
  }
}
