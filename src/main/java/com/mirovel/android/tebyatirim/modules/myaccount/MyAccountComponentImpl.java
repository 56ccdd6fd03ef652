package com.mirovel.android.tebyatirim.modules.myaccount;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import app.resources2.property.UserProperty;
import app.trade.customersettings.CustomerSettingsApi;

import javax.annotation.processing.Generated;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class MyAccountComponentImpl implements MyAccountDetailComponent {
  private final AppComponent appComponent;

  private final MyAccountModule myAccountModule;

  private final MyAccountView view;

  private final String accountNo;

  private final String customerNo;

  private MyAccountComponentImpl(MyAccountModule myAccountModuleParam,
      AppComponent appComponentParam, MyAccountView viewParam, String accountNoParam,
      String customerNoParam) {
    this.view = viewParam;
    this.accountNo = accountNoParam;
    this.customerNo = customerNoParam;
    this.appComponent = appComponentParam;
    this.myAccountModule = myAccountModuleParam;

  }

  public static MyAccountDetailComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public MyAccountDetailPresenter get() {
    return new MyAccountDetailPresenter(view, accountNo, customerNo, createAccount(), tebUser(), config());
  }

  private CustomerSettingsApi createAccount() {
    return AccountProviderFactory.provideAccount(myAccountModule, tebService());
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

  private static final class Builder implements MyAccountDetailComponent.Builder {
    private AppComponent appComponent;

    private MyAccountView view;

    private String accountNo;

    private String customerNo;

    private Builder() {
    }

    public Builder storeAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder storeAccountNo(String accountNoParam) {
      this.accountNo = checkNotNull(accountNoParam);
      return this;
    }

    public Builder storeCustomerNo(String customerNoParam) {
      this.customerNo = checkNotNull(customerNoParam);
      return this;
    }

    public Builder storeView(MyAccountView viewParam) {
      this.view = checkNotNull(viewParam);
      return this;
    }

    @Override
    public MyAccountDetailComponent.Builder setAccountNo(String accountNoParam) {
      storeAccountNo(accountNoParam);
      return this;
    }

    @Override
    public MyAccountDetailComponent.Builder setCustomerNo(String customerNoParam) {
      storeCustomerNo(customerNoParam);
      return this;
    }

    @Override
    public MyAccountDetailComponent.Builder setView(MyAccountView viewParam) {
      storeView(viewParam);
      return this;
    }

    @Override
    public MyAccountDetailComponent getSource() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(view, MyAccountView.class);
      checkBuilderRequirement(accountNo, String.class);
      checkBuilderRequirement(customerNo, String.class);
      return new MyAccountComponentImpl(new MyAccountModule(), appComponent, view, accountNo, customerNo );
    }

    @Override
    public MyAccountDetailComponent.Builder convert(AppComponent app) {
      storeAppComponent(app);
      return this;
    }
  }
}
