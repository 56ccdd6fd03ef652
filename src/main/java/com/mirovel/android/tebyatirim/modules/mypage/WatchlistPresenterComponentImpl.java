package com.mirovel.android.tebyatirim.modules.mypage;

import androidx.lifecycle.LifecycleOwner;
import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class WatchlistPresenterComponentImpl implements WatchlistPresenterComponent {
  private final AppComponent appComponent;

  private final WatchlistView view;

  private final LifecycleOwner lifecycleOwner;

  private WatchlistPresenterComponentImpl(AppComponent appComponent, WatchlistView viewParam,
      LifecycleOwner lifecycleOwnerParam) {
    this.appComponent = appComponent;
    this.view = viewParam;
    this.lifecycleOwner = lifecycleOwnerParam;
  }

  public static WatchlistPresenterComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public MyPageWatchListViewPresenter get() {
    return new MyPageWatchListViewPresenter(view, Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"), lifecycleOwner, Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements WatchlistPresenterComponent.Builder {
    private AppComponent appComponent;

    private WatchlistView view;

    private LifecycleOwner lifecycleOwner;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(WatchlistView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      this.lifecycleOwner = Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public WatchlistPresenterComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, WatchlistView.class);
      Preconditions.checkBuilderRequirement(lifecycleOwner, LifecycleOwner.class);
      return new WatchlistPresenterComponentImpl(appComponent, view, lifecycleOwner);
    }
  }
}
