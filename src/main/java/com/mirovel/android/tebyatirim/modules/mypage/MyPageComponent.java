package com.mirovel.android.tebyatirim.modules.mypage;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;
import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class MyPageComponent implements EconomicCalendarComponent {
  private final EconomicCalendarModule module;

  private final AppComponent appComponent;

  private final MyPageCalendarRowView view;

  private MyPageComponent(EconomicCalendarModule module, AppComponent appComponent,
      MyPageCalendarRowView viewParam) {
    this.module = module;
    this.appComponent = appComponent;
    this.view = viewParam;
  }

  public static EconomicCalendarComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public EconomicCalendarPresenter get() {
    return new EconomicCalendarPresenter(view, CalendarInteractorFactory.provideCalendarInteractor(module), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements EconomicCalendarComponent.Builder {
    private AppComponent appComponent;

    private MyPageCalendarRowView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setViewable(MyPageCalendarRowView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EconomicCalendarComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, MyPageCalendarRowView.class);
      return new MyPageComponent(new EconomicCalendarModule(), appComponent, view);
    }
  }
}
