package com.mirovel.android.tebyatirim.model.login;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsFactory;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsServiceProviderFactory;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;
import com.mirovel.android.tebyatirim.modules.login.LoginInteractorFactory;
import com.mirovel.android.tebyatirim.modules.login.LoginInteractorModule;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class LoginComponent implements LoginPresenterComponent {
  private final AppComponent appConfig;

  private final LoginView view;

  private final LoginInteractorModule loginInteractorModule;

  private final NotificationSettingsFactory notificationSettingsModule;

  private LoginComponent(
      LoginInteractorModule loginInteractorModuleParam, 
      NotificationSettingsFactory notificationSettingsModuleParam, 
      AppComponent appConfigParam, 
      LoginView viewParam) {
    this.view = viewParam;
    this.appConfig = appConfigParam;
    this.loginInteractorModule = loginInteractorModuleParam;
    this.notificationSettingsModule = notificationSettingsModuleParam;
  }

  public static LoginPresenterComponent.Builder builder() {
    return new LoginComponentBuilder();
  }

  /** This component returns presenter */
  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        view, 
        Preconditions.checkNotNull(
                appConfig.getTradeSession(),
                "Cannot return null from a non-@Nullable component method"), 
        loginInteractor(), 
        Preconditions.checkNotNull(
                appConfig.getSessionState(),
                "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(
                appConfig.getConfigProperty(),
                "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(
                appConfig.getPortalProperty(),
                "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(
                appConfig.getTradeUserProperty(),
                "Cannot return null from a non-@Nullable component method"), 
        provideNotificationSettings(), 
        Preconditions.checkNotNull(
                appConfig.getPersistentData(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private LoginInteractor loginInteractor() {
    return LoginInteractorFactory.provideLoginInteractor(
        loginInteractorModule, 
        Preconditions.checkNotNull(
                appConfig.getTradingConfig(),
                "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(
                appConfig.getSessionState(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationSettingsService provideNotificationSettings() {
    return NotificationSettingsServiceProviderFactory.provideNotificationSettings(
        notificationSettingsModule, 
        Preconditions.checkNotNull(
                appConfig.getTradingConfig(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private static final class LoginComponentBuilder implements LoginPresenterComponent.Builder {
    private LoginView view;

    private AppComponent appConfig;

    @Override
    /** Set presenter dependency */
    public LoginComponentBuilder setView(LoginView viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    /** Main component dependency */
    public LoginComponentBuilder convert(AppComponent appConfigParam) {
      this.appConfig = Preconditions.checkNotNull(appConfigParam);
      return this;
    }

    @Override
    public LoginPresenterComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, LoginView.class);
      return new LoginComponent(new LoginInteractorModule(), new NotificationSettingsFactory(), appConfig, view);
    }
  }
}
