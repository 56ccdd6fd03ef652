package com.mirovel.android.tebyatirim.modules.mypagelistedit;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ListEditFactory implements MyPageListEditComponent {
  private final MyPageListEditView view;

  private ListEditFactory(AppComponent config, MyPageListEditView view) {
    this.view = view;
  }

  public static MyPageListEditComponent.Builder builder() {
    return new ListEditBuilder();
  }

  @Override
  public MyPageListEditPresenter get() {
    return new MyPageListEditPresenter(view);
  }

  private static final class ListEditBuilder implements MyPageListEditComponent.Builder {
    private MyPageListEditView view;

    private AppComponent config;

    @Override
    public ListEditBuilder setView(MyPageListEditView module) {
      this.view = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ListEditBuilder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public MyPageListEditComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageListEditView.class);
      return new ListEditFactory(config, view);
    }
  }
}
