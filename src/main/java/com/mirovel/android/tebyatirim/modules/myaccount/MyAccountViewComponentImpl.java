package com.mirovel.android.tebyatirim.modules.myaccount;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import app.resources2.property.UserProperty;
import com.mirovel.android.tebyatirim.model.reconciliation.ReconciliationRepository;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class MyAccountViewComponentImpl implements MyAccountComponent {
  private final AppComponent appComponent;

  private final MyAccountReconciliationModule myAccountReconciliationModule;

  private final MyAccountListView view;

  private MyAccountViewComponentImpl(MyAccountReconciliationModule myAccountModule2Param,
      AppComponent appComponentParam, MyAccountListView viewParam) {
    this.view = viewParam;
    this.appComponent = appComponentParam;
    this.myAccountReconciliationModule = myAccountModule2Param;

  }

  public static MyAccountComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public MyAccountPresenter get() {
    return new MyAccountPresenter(view, config(), createReconciliation(), tebUser());
  }

  private ReconciliationRepository createReconciliation() {
    return ReconciliationProviderFactory.provideReconciliation(myAccountReconciliationModule, tebService());
  }

  private UserProperty config() {
    return checkNotNull(appComponent.getConfigProperty(), "Cannot return null from a non-@Nullable component method");
  }

  private SessionState tebUser() {
    return checkNotNull(appComponent.getTebUser(), "Cannot return null from a non-@Nullable component method");
  }

  private TebRequestClient tebService() {
    return checkNotNull(appComponent.getTebService(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Builder implements MyAccountComponent.Builder {
    private AppComponent appComponent;

    private MyAccountListView view;

    private Builder() {
    }

    public Builder storeAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder storeView(MyAccountListView viewParam) {
      this.view = checkNotNull(viewParam);
      return this;
    }

    @Override
    public MyAccountComponent.Builder withView(MyAccountListView viewParam) {
      storeView(viewParam);
      return this;
    }

    @Override
    public MyAccountComponent getSource() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(view, MyAccountListView.class);
      return new MyAccountViewComponentImpl(new MyAccountReconciliationModule(), appComponent, view );
    }

    @Override
    public MyAccountComponent.Builder convert(AppComponent app) {
      storeAppComponent(app);
      return this;
    }
  }
}
