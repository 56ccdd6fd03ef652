package com.mirovel.android.tebyatirim.modules.forcepassword;

import com.mirovel.android.tebyatirim.config.AppComponent;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class ForcePasswordProvider implements ForcePasswordComponent {
  private final AppComponent config;

  private final String oldPassword;

  private final Boolean rememberMe;

  private final String newPassword;

  private final String confirmPassword;

  private final ForcePasswordView view;

  private ForcePasswordProvider(AppComponent config, ForcePasswordView view, String oldPassword,
      String confirmPassword, String newPassword, Boolean rememberMe) {
    this.view = view;
    this.config = config;
    this.oldPassword = oldPassword;
    this.rememberMe = rememberMe;
    this.newPassword = newPassword;
    this.confirmPassword = confirmPassword;
  }

  public static ForcePasswordComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ForcePasswordPresenter get() {
    return new ForcePasswordPresenter(view, Preconditions.checkNotNull(config.getRequestClient(), "Cannot return null from a non-@Nullable component method"), oldPassword, rememberMe, newPassword, confirmPassword);
  }

  private static final class Builder implements ForcePasswordComponent.Builder {
    private AppComponent config;

    private Boolean rememberMe;

    private String newPassword;

    private String confirmPassword;

    private String oldPassword;

    private ForcePasswordView view;

    @Override
    public Builder convert(AppComponent appComponent) {
      this.config = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setFlag(boolean active) {
      this.rememberMe = Preconditions.checkNotNull(active);
      return this;
    }

    @Override
    public Builder setUserName(String userId) {
      this.newPassword = Preconditions.checkNotNull(userId);
      return this;
    }

    @Override
    public Builder setLicenseUser(String licenceUser) {
      this.oldPassword = Preconditions.checkNotNull(licenceUser);
      return this;
    }

    @Override
    public Builder setToken(String token) {
      this.confirmPassword = Preconditions.checkNotNull(token);
      return this;
    }

    @Override
    public Builder setViewable(ForcePasswordView viewable) {
      this.view = Preconditions.checkNotNull(viewable);
      return this;
    }

    @Override
    public ForcePasswordComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, ForcePasswordView.class);
      Preconditions.checkBuilderRequirement(oldPassword, String.class);
      Preconditions.checkBuilderRequirement(confirmPassword, String.class);
      Preconditions.checkBuilderRequirement(newPassword, String.class);
      Preconditions.checkBuilderRequirement(rememberMe, Boolean.class);

      return new ForcePasswordProvider(config, view, oldPassword, confirmPassword, newPassword, rememberMe);
    }
  }
}
