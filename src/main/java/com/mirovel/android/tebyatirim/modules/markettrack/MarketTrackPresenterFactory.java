package com.mirovel.android.tebyatirim.modules.markettrack;

import dagger.internal.Factory;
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
public final class MarketTrackPresenterFactory implements Factory<MarketWatchRxAdapter> {
  // No instance state is kept; callers use the static provision method.
  @Override
  public MarketWatchRxAdapter get() {
    throw new UnsupportedOperationException();
  }

  public static MarketWatchRxAdapter providePresenter(MarketTrackModule instance) {
    return Preconditions.checkNotNull(instance.provideMarketWatchRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
