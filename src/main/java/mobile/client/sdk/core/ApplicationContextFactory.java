package mobile.client.sdk.core;

import android.content.Context;

import app.resources2.AppModule;

/** Gives a request component the application context of the core {@link AppModule}. */
public final class ApplicationContextFactory {
  private ApplicationContextFactory() {
  }

  public static Context provide(AppModule module) {
    return module.getContext();
  }
}
