package com.mirovel.android.tebyatirim.modules.afterlogin;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementModuleProvideFactory;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepository;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementRepositoryFactory;

import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class AfterLoginComponentImpl implements AfterLoginComponent {
  private final String userId;

  private final AppComponent dependencies;

  private final AgreementRepositoryFactory module;

  private final AfterLoginView agreement;

  private AfterLoginComponentImpl(AgreementRepositoryFactory module, AppComponent dependencies,
      AfterLoginView agreement, String userId) {
    this.userId = userId;
    this.dependencies=dependencies;
    this.agreement=agreement;
  this.module=module;
  }

  public static AfterLoginComponent.AfterLoginComponentBuilder builder() {
    return new AfterLoginComponentImpl.Builder();
  }

  private AgreementRepository provideAgreement() {
    return AgreementModuleProvideFactory.provideAgreement(module, Preconditions.checkNotNull(dependencies.getTebService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getTebUser(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AfterLoginPresenter get() {
    return new AfterLoginPresenter(agreement, Preconditions.checkNotNull(dependencies.getTebUser(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dependencies.getConfigProperty(), "Cannot return null from a non-@Nullable component method"), provideAgreement(), userId);
  }

  private static final class Builder implements AfterLoginComponent.AfterLoginComponentBuilder {
    private String userId;

    private AppComponent dependencies;

    private AfterLoginView agreement;

    @Override
    public Builder setSelectedAccount(String userId) {
      this.userId = Preconditions.checkNotNull(userId);
      return this;
    }

    @Override
    public Builder convert(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public Builder setView(AfterLoginView agreement) {
      this.agreement = Preconditions.checkNotNull(agreement);
      return this;
    }

    @Override
    public AfterLoginComponent getSource() {
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      Preconditions.checkBuilderRequirement(agreement, AfterLoginView.class);
      Preconditions.checkBuilderRequirement(userId, String.class);
      return new AfterLoginComponentImpl(new AgreementRepositoryFactory(), dependencies, agreement, userId);
    }
  }
}
