package com.mirovel.android.tebyatirim.modules.forgetpassword;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ForgetPasswordProvider implements ForgetPasswordComponent {
  private final AppComponent config;

  private final LoginPlatform login;

  private final ForgetPasswordView view;

  private ForgetPasswordProvider(AppComponent config, ForgetPasswordView view,
      LoginPlatform login) {
    this.view = view;
    this.config = config;
    this.login = login;
  }

  public static ForgetPasswordComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ForgetPasswordEnterUserNamePresenter get() {
    return new ForgetPasswordEnterUserNamePresenter(view, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"), login);
  }

  private static final class Builder implements ForgetPasswordComponent.Builder {
    private AppComponent config;

    private LoginPlatform login;

    private ForgetPasswordView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder withLoginType(LoginPlatform login) {
      this.login = Preconditions.checkNotNull(login);
      return this;
    }

    @Override
    public Builder withView(ForgetPasswordView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ForgetPasswordComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ForgetPasswordView.class);
      Preconditions.checkBuilderRequirement(login, LoginPlatform.class);

      return new ForgetPasswordProvider(config, view, login);
    }
  }
}
