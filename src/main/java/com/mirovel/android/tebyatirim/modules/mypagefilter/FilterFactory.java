package com.mirovel.android.tebyatirim.modules.mypagefilter;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class FilterFactory implements MyPageFilterComponent {
  private final MyPageFilterView view;

  private final MyPageFilterStoreFactory storeFactory;

  private final AppComponent config;

  private FilterFactory(MyPageFilterStoreFactory storeFactory, AppComponent config,
      MyPageFilterView view) {
    this.view = view;
    this.config = config;
    this.storeFactory = storeFactory;
  }

  public static MyPageFilterComponent.Builder builder() {
    return new FilterBuilder();
  }

  private MyPageFilterStore provideSelector() {
    return FilterSelectorFactory.provideSelector(storeFactory, Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MyPageFilterPresenter get() {
    return new MyPageFilterPresenter(view, Preconditions.checkNotNull(config.getPersistentData(), "Cannot return null from a non-@Nullable component method"), provideSelector());
  }

  private static final class FilterBuilder implements MyPageFilterComponent.Builder {
    private MyPageFilterView view;

    private AppComponent config;

    @Override
    public FilterBuilder withView(MyPageFilterView store) {
      this.view = Preconditions.checkNotNull(store);
      return this;
    }

    @Override
    public FilterBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public MyPageFilterComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageFilterView.class);
      return new FilterFactory(new MyPageFilterStoreFactory(), config, view);
    }
  }
}
