package com.mirovel.android.tebyatirim.modules.order;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradeConfigFactory implements ViopConditionOrderComponent {
  private final TriggerOrderView dependency;

  private final AppComponent config;

  private TradeConfigFactory(AppComponent config, TriggerOrderView dependency) {
    this.dependency = dependency;
    this.config = config;
  }

  @Override
  public ViopConditionOrderPresenter get() {
    return new ViopConditionOrderPresenter(dependency, Preconditions.checkNotNull(config.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  public static ViopConditionOrderComponent.Builder builder() {
    return new FactoryBuilder();
  }

  private static final class FactoryBuilder implements ViopConditionOrderComponent.Builder {
    private AppComponent config;

    private TriggerOrderView dependency;

    @Override
    public FactoryBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public FactoryBuilder setView(TriggerOrderView dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    @Override
    public ViopConditionOrderComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependency, TriggerOrderView.class);
      return new TradeConfigFactory(config, dependency);
    }
  }
}
