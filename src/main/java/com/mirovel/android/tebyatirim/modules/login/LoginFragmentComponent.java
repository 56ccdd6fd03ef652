package com.mirovel.android.tebyatirim.modules.login;

import android.app.Activity;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsFactory;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsServiceProviderFactory;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginFragmentComponent implements LoginActivityComponent {
  private final AppComponent appComponent;

  private final LoginInteractorModule loginInteractorModule;

  private final LoginView loginView;

  private final Activity activity;

  private final SmartKeyModule smartKeyModule;

  private final NotificationSettingsFactory notificationSettingsFactory;

  private LoginFragmentComponent(LoginInteractorModule loginInteractorModule,
      SmartKeyModule smartKeyModule, NotificationSettingsFactory notificationSettingsFactory,
      AppComponent appComponent, LoginView loginView, LoginPlatform platform, Activity Activity) {
    this.appComponent = appComponent;
    this.loginInteractorModule = loginInteractorModule;
    this.loginView = loginView;
    this.activity = Activity;
    this.smartKeyModule = smartKeyModule;
    this.notificationSettingsFactory = notificationSettingsFactory;
  }

  public static LoginActivityComponent.Builder builder() {
    return new LoginFragmentComponent.Builder();
  }

  private LoginInteractor provideLoginInteractor() {
    return LoginInteractorFactory.provideLoginInteractor(loginInteractorModule, Preconditions.checkNotNull(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationSettingsService provideNotificationSettings() {
    return NotificationSettingsServiceProviderFactory.provideNotificationSettings(notificationSettingsFactory, Preconditions.checkNotNull(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginPresenter provideLoginPresenter() {
    return new LoginPresenter(provideLoginInteractor(), loginView, Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"), LoginPresenterFactory.provideSmartKeyManager(smartKeyModule, activity, Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.getTradeSession(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getTradeUserProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPersistentData(), "Cannot return null from a non-@Nullable component method"), provideNotificationSettings());
  }

  @Override
  public LoginPresenter get() {
    return provideLoginPresenter();
  }

  private static final class Builder implements LoginActivityComponent.Builder {
    private AppComponent appComponent;

    private LoginView loginView;

    private LoginPlatform loginPlatform;

    private Activity activity;

    @Override
    public LoginActivityComponent.Builder activity(Activity activity) {
      this.setActivity(activity);
      return this;
    }

    @Override
    public LoginActivityComponent.Builder convert(AppComponent appComponent) {
      this.setAppComponent(appComponent);
      return this;
    }

    @Override
    public LoginActivityComponent.Builder platform(LoginPlatform loginPlatform) {
      this.setLoginPlatform(loginPlatform);
      return this;
    }

    @Override
    public LoginActivityComponent.Builder viewable(LoginView loginView) {
      this.setLoginView(loginView);
      return this;
    }

    @Override
    public LoginActivityComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(loginView, LoginView.class);
      Preconditions.checkBuilderRequirement(loginPlatform, LoginPlatform.class);
      return new LoginFragmentComponent(new LoginInteractorModule(), new SmartKeyModule(), new NotificationSettingsFactory(), appComponent, loginView, loginPlatform, activity);
    }

    public LoginFragmentComponent.Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public LoginFragmentComponent.Builder setLoginView(LoginView loginView) {
      Preconditions.checkNotNull(loginView);
      this.loginView = loginView;
      return this;
    }

    public LoginFragmentComponent.Builder setLoginPlatform(LoginPlatform loginPlatform) {
      Preconditions.checkNotNull(loginPlatform);
      this.loginPlatform = loginPlatform;
      return this;
    }

    public LoginFragmentComponent.Builder setActivity(Activity activity) {
      this.activity = activity;
      return this;
    }
  }
}
