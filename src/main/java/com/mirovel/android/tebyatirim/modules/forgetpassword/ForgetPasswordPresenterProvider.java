package com.mirovel.android.tebyatirim.modules.forgetpassword;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ForgetPasswordPresenterProvider implements ForgetPasswordPresenterComponent {
  private final AppComponent config;

  private final LoginPlatform login;

  private final ForgetPasswordPresenterView view;

  private ForgetPasswordPresenterProvider(AppComponent config, ForgetPasswordPresenterView view,
      LoginPlatform login) {
    this.view = view;
    this.config = config;
    this.login = login;
  }

  public static ForgetPasswordPresenterComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ForgetPasswordPresenter get() {
    return new ForgetPasswordPresenter(view, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"), login);
  }

  private static final class Builder implements ForgetPasswordPresenterComponent.Builder {
    private AppComponent config;

    private LoginPlatform login;

    private ForgetPasswordPresenterView view;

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
    public Builder withView(ForgetPasswordPresenterView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ForgetPasswordPresenterComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ForgetPasswordPresenterView.class);
      Preconditions.checkBuilderRequirement(login, LoginPlatform.class);

      return new ForgetPasswordPresenterProvider(config, view, login);
    }
  }
}
