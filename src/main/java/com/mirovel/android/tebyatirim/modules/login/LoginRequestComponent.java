package com.mirovel.android.tebyatirim.modules.login;

import android.app.Activity;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor;
import com.mirovel.android.tebyatirim.model.login.LoginInteractor.LoginRequestParameters;
import com.mirovel.android.tebyatirim.model.login.SmartKeyManager;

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
public final class LoginRequestComponent implements LoginOtpComponent {
  private final OtpView otpView;

  private final AppComponent appComponent;

  private final LoginModule loginModule;

  private final String customerNo;

  private final LoginRequestParameters requestParameters;

  private final Activity activity;

  private final SmartKeyFactoryModule smartKeyFactoryModule;

  private LoginRequestComponent(LoginModule loginModule, SmartKeyFactoryModule smartKeyFactoryModule,
      AppComponent appComponent, OtpView otpView, String customerNo,
      LoginRequestParameters requestParameters, Activity Activity) {
    this.otpView = otpView;
    this.appComponent = appComponent;
    this.loginModule = loginModule;
    this.customerNo = customerNo;
    this.activity = Activity;
    this.smartKeyFactoryModule = smartKeyFactoryModule;
    this.requestParameters = requestParameters;
  }

  public static LoginOtpComponent.Builder builder() {
    return new LoginRequestComponent.Builder();
  }

  private LoginInteractor provideLoginInteractor() {
    return LoginModuleInteractorFactory.proxyProvideLoginInteractor(loginModule, Preconditions.checkNotNull(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
  }

  private SmartKeyManager provideLoginPresenter() {
    return LoginModelFactory.provideSmartKeyManager(smartKeyFactoryModule, Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), activity, Preconditions.checkNotNull(appComponent.getUrlProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public OtpLoginPresenter get() {
    return new OtpLoginPresenter(otpView, provideLoginInteractor(), Preconditions.checkNotNull(appComponent.getServiceClient(), "Cannot return null from a non-@Nullable component method"), customerNo, provideLoginPresenter(), requestParameters, Preconditions.checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements LoginOtpComponent.Builder {
    private AppComponent appComponent;

    private OtpView otpView;

    private String customerNo;

    private LoginRequestParameters requestParameters;

    private Activity activity;

    @Override
    public LoginOtpComponent.Builder activity(Activity activity) {
      this.setActivity(activity);
      return this;
    }

    @Override
    public LoginOtpComponent.Builder convert(AppComponent appComponent) {
      this.setAppComponent(appComponent);
      return this;
    }

    @Override
    public LoginOtpComponent.Builder customerNo(String customerNo) {
      this.setCustomerNo(customerNo);
      return this;
    }

    @Override
    public LoginOtpComponent.Builder loginRequestParameters(LoginRequestParameters requestParameters) {
      this.setRequestParameters(requestParameters);
      return this;
    }

    @Override
    public LoginOtpComponent.Builder viewable(OtpView view) {
      this.setView(view);
      return this;
    }

    @Override
    public LoginOtpComponent getSource() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(otpView, OtpView.class);
      Preconditions.checkBuilderRequirement(customerNo, String.class);
      Preconditions.checkBuilderRequirement(requestParameters, LoginRequestParameters.class);
      return new LoginRequestComponent(new LoginModule(), new SmartKeyFactoryModule(), appComponent, otpView, customerNo, requestParameters, activity);
    }

    public LoginRequestComponent.Builder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public LoginRequestComponent.Builder setCustomerNo(String customerNo) {
      Preconditions.checkNotNull(customerNo);
      this.customerNo = customerNo;
      return this;
    }

    public LoginRequestComponent.Builder setRequestParameters(LoginRequestParameters requestParameters) {
      Preconditions.checkNotNull(requestParameters);
      this.requestParameters = requestParameters;
      return this;
    }

    public LoginRequestComponent.Builder setView(OtpView view) {
      Preconditions.checkNotNull(view);
      this.otpView = view;
      return this;
    }

    public LoginRequestComponent.Builder setActivity(Activity activity) {
      this.activity = activity;
      return this;
    }
  }
}
