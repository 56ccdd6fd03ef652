package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class MyPagePresenterComponentImpl implements MyPagePresenterComponent {
  private final MyPageIntroductionRowView view;

  private final AppComponent appComponent;

  private MyPagePresenterComponentImpl(AppComponent appComponent, MyPageIntroductionRowView viewParam) {
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static MyPagePresenterComponent.MyPagePresenterComponentBuilder builder() {
    return new Builder();
  }

  @Override
  public MyPageIntroductionPresenter get() {
    return new MyPageIntroductionPresenter(view, Preconditions.checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements MyPagePresenterComponent.MyPagePresenterComponentBuilder {
    private AppComponent appComponent;

    private MyPageIntroductionRowView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(MyPageIntroductionRowView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyPagePresenterComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageIntroductionRowView.class);
      return new MyPagePresenterComponentImpl(appComponent, view);
    }
  }
}
