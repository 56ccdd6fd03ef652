package com.mirovel.android.tebyatirim.modules.accountactivities;

import com.mirovel.android.tebyatirim.config.AppComponent;

import app.resources2.common.date.FDate;

import dagger.internal.Preconditions;

import java.util.List;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class DaggerAccountActivitiesComponent implements AccountActivitiesComponent {
  private final AppComponent appConfig;

  private final InstrumentType instrumentType;

  private final AccountActivitiesView view;

  private final FDate startDate;

  private final FDate endDate;

  private final String accountNo;

  private final String customerNo;

  private final List<String> accountNos;

  private DaggerAccountActivitiesComponent(
      AppComponent appConfigParam, 
      AccountActivitiesView viewParam, 
      FDate startDateParam, 
      FDate endDateParam, 
      InstrumentType instrumentTypeParam, 
      String accountNoParam, 
      String customerNoParam, 
      List<String> accountNosParam) {
    this.view = viewParam;
    this.startDate = startDateParam;
    this.endDate = endDateParam;
    this.instrumentType = instrumentTypeParam;
    this.accountNo = accountNoParam;
    this.customerNo = customerNoParam;
    this.accountNos = accountNosParam;
    this.appConfig = appConfigParam;
  }

  public static AccountActivitiesComponent.Builder builder() {
    return new AccountActivitiesComponentBuilder();
  }

  /** This component returns presenter. */
  @Override
  public AccountActivitiesPresenter get() {
    return new AccountActivitiesPresenter(
        view, 
        startDate, 
        endDate, 
        instrumentType, 
        accountNo, 
        customerNo, 
        accountNos, 
        Preconditions.checkNotNull(
                appConfig.getTradingConfig(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private static final class AccountActivitiesComponentBuilder implements AccountActivitiesComponent.Builder {
    private AppComponent appConfig;

    private AccountActivitiesView view;

    // Never set by this builder, so the component receives null for both.
    private FDate startDate;

    private FDate endDate;

    private InstrumentType instrumentType;

    private String accountNo;

    private String customerNo;

    private List<String> accountNos;

    @Override
    /** Set presenter dependency. */
    public AccountActivitiesComponentBuilder setView(AccountActivitiesView viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    /** Main component dependency. */
    public AccountActivitiesComponentBuilder convert(AppComponent appConfigParam) {
      this.appConfig = Preconditions.checkNotNull(appConfigParam);
      return this;
    }

    @Override
    public AccountActivitiesComponent getSource() {
      Preconditions.checkBuilderRequirement(appConfig, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, AccountActivitiesView.class);
      Preconditions.checkBuilderRequirement(instrumentType, InstrumentType.class);
      return new DaggerAccountActivitiesComponent(appConfig, view, startDate, endDate, instrumentType, accountNo, customerNo, accountNos);
    }

    @Override
    public AccountActivitiesComponentBuilder setAccountNo(String accountNo) {
      this.accountNo = accountNo;
      return this;
    }

    @Override
    public AccountActivitiesComponentBuilder setCustomerNo(String customerNo) {
      this.customerNo = customerNo;
      return this;
    }

    @Override
    public AccountActivitiesComponentBuilder setAccountNos(List<String> accountNos) {
      this.accountNos = accountNos;
      return this;
    }

    @Override
    public AccountActivitiesComponentBuilder setInstrumentType(InstrumentType instrumentType) {
      this.instrumentType = Preconditions.checkNotNull(instrumentType);
      return this;
    }
  }
}
