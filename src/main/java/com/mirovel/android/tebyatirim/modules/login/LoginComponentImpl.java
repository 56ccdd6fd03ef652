package com.mirovel.android.tebyatirim.modules.login;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsFactory;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsServiceProviderFactory;
import com.mirovel.android.tebyatirim.model.notificationsettings.NotificationSettingsService;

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
public final class LoginComponentImpl implements PasswordLoginComponent {
  private final LoginInteractorModule interactorModule;

  private final NotificationSettingsFactory notificationSettingsModule;

  private final AppComponent appConfig;

  private final PasswordLoginView viewable;

  private final String name;

  private LoginComponentImpl(LoginInteractorModule interactorModuleParam,
      NotificationSettingsFactory notificationSettingsModuleParam, AppComponent appConfigParam,
      PasswordLoginView viewableParam, String nameParam) {
    this.viewable = viewableParam;
    this.name = nameParam;
    this.appConfig = appConfigParam;
    this.interactorModule = interactorModuleParam;
    this.notificationSettingsModule = notificationSettingsModuleParam;

  }

  public static PasswordLoginComponent.Builder builder() {
    return new LoginComponentBuilderImpl();
  }

  private LoginInteractor loginInteractor() {
    return LoginInteractorFactory.provideLoginInteractor(interactorModule, Preconditions.checkNotNull(appConfig.getTradingConfig(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationSettingsService notificationSettingsManager() {
    return NotificationSettingsServiceProviderFactory.provideNotificationSettings(notificationSettingsModule, Preconditions.checkNotNull(appConfig.getTradingConfig(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PasswordLoginPresenter get() {
    return new PasswordLoginPresenter(viewable,name,Preconditions.checkNotNull(appConfig.getTradeSession(), "Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(appConfig.getSessionState(), "Cannot return null from a non-@Nullable component method"),loginInteractor(),Preconditions.checkNotNull(appConfig.getConfigProperty(), "Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(appConfig.getPortalProperty(), "Cannot return null from a non-@Nullable component method"),Preconditions.checkNotNull(appConfig.getTradeUserProperty(), "Cannot return null from a non-@Nullable component method"),notificationSettingsManager(),Preconditions.checkNotNull(appConfig.getPersistentData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class LoginComponentBuilderImpl implements PasswordLoginComponent.Builder {
    private AppComponent appConfig;

    private PasswordLoginView viewable;

    private String name;

    @Override
    public LoginComponentBuilderImpl convert(AppComponent appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public LoginComponentBuilderImpl password(String name) {
      this.name = Preconditions.checkNotNull(name);
      return this;
    }

    @Override
    public LoginComponentBuilderImpl viewable(PasswordLoginView viewable) {
      this.viewable = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public PasswordLoginComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, PasswordLoginView.class);
      Preconditions.checkBuilderRequirement(name, String.class);
      return new LoginComponentImpl(new LoginInteractorModule(), new NotificationSettingsFactory(), appConfig, viewable, name);
    }
  }
}
