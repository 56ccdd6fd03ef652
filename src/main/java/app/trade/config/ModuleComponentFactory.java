package app.trade.config;

import dagger.internal.Factory;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ModuleComponentFactory implements Factory<PortfolioSettingsParser> {
  @Override
  public PortfolioSettingsParser get() {
    return provideInstance();
  }

  public static PortfolioSettingsParser provideInstance() {
    return new PortfolioSettingsParser();
  }
}
