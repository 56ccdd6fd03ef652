package com.mirovel.android.tebyatirim.modules.login;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor.LoginRequestParameters;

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
public final class LoginInteractorComponent implements LoginComponent {
  private final BaseOtpView loginView;

  private final AppComponent appComponent;

  private final LoginModule loginModule;

  private final String customerNo;

  private final LoginRequestParameters requestParameters;

  private LoginInteractorComponent(LoginModule loginModule, AppComponent appComponent,
      BaseOtpView loginView, String customerNo, LoginRequestParameters requestParameters) {
    this.loginView = loginView;
    this.appComponent = appComponent;
    this.loginModule = loginModule;
    this.customerNo = customerNo;
    this.requestParameters = requestParameters;
  }

  public static LoginComponent.Builder builder() {
    return new LoginInteractorComponent.Builder();
  }

  private LoginInteractor provideLoginInteractor() {
    return LoginModuleInteractorFactory.proxyProvideLoginInteractor(loginModule, Preconditions.checkNotNull(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public BaseOtpPresenter get() {
    return new BaseOtpPresenter(loginView, provideLoginInteractor(), customerNo, requestParameters);
  }

  private static final class Builder implements LoginComponent.Builder {
    private AppComponent appComponent;

    private BaseOtpView loginView;

    private String customerNo;

    private LoginRequestParameters requestParameters;

    @Override
    public LoginComponent.Builder convert(AppComponent appComponent) {
      this.bindAppComponent(appComponent);
      return this;
    }

    @Override
    public LoginComponent.Builder setCustomerNo(String customerNo) {
      this.bindCustomerNo(customerNo);
      return this;
    }

    @Override
    public LoginComponent.Builder setView(BaseOtpView view) {
      this.bindView(view);
      return this;
    }

    @Override
    public LoginComponent.Builder setRequestParameters(LoginRequestParameters requestParameters) {
      this.bindRequestParameters(requestParameters);
      return this;
    }

    @Override
    public LoginComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(loginView, BaseOtpView.class);
      Preconditions.checkBuilderRequirement(customerNo, String.class);
      Preconditions.checkBuilderRequirement(requestParameters, LoginRequestParameters.class);
      return new LoginInteractorComponent(new LoginModule(), appComponent, loginView, customerNo, requestParameters);
    }

    public LoginInteractorComponent.Builder bindAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public LoginInteractorComponent.Builder bindCustomerNo(String customerNo) {
      Preconditions.checkNotNull(customerNo);
      this.customerNo = customerNo;
      return this;
    }

    public LoginInteractorComponent.Builder bindRequestParameters(LoginRequestParameters requestParameters) {
      Preconditions.checkNotNull(requestParameters);
      this.requestParameters = requestParameters;
      return this;
    }

    public LoginInteractorComponent.Builder bindView(BaseOtpView view) {
      Preconditions.checkNotNull(view);
      this.loginView = view;
      return this;
    }
  }
}
