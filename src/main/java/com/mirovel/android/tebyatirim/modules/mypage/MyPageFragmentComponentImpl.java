package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.mypagefilter.FilterSelectorFactory;
import com.mirovel.android.tebyatirim.modules.mypagefilter.MyPageFilterStore;
import com.mirovel.android.tebyatirim.modules.mypagefilter.MyPageFilterStoreFactory;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class MyPageFragmentComponentImpl implements MyPageFragmentComponent {
  private final MyPageItemsView view;

  private final MyPageFilterStoreFactory myPageFilterStoreFactory;

  private final AppComponent appComponent;

  private MyPageFragmentComponentImpl(MyPageFilterStoreFactory myPageFilterStoreFactory,
      AppComponent appComponent, MyPageItemsView viewParam) {
    this.view = viewParam;
    this.appComponent = appComponent;
    this.myPageFilterStoreFactory = myPageFilterStoreFactory;
  }

  public static MyPageFragmentComponent.MyPageComponentBuilder builder() {
    return new Builder();
  }

  private MyPageFilterStore createMyPageFilterStore() {
    return FilterSelectorFactory.provideSelector(myPageFilterStoreFactory, Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MyPagePresenter get() {
    return new MyPagePresenter(view, createMyPageFilterStore(), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MyPageFragmentComponent.MyPageComponentBuilder {
    private MyPageItemsView view;

    private AppComponent appComponent;

    @Override
    public Builder setView(MyPageItemsView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MyPageFragmentComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageItemsView.class);
      return new MyPageFragmentComponentImpl(new MyPageFilterStoreFactory(), appComponent, view);
    }
  }
}
