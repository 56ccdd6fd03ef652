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

  private final AccountActivitiesView parentComponent;

  private final FDate firstRepository;

  private final FDate secondRepository;

  private final String accountNumber;

  private final String startDate;

  private final List<String> activityTypes;

  private DaggerAccountActivitiesComponent(
      AppComponent appConfigParam, 
      AccountActivitiesView parentComponentParam, 
      FDate firstRepositoryParam, 
      FDate secondRepositoryParam, 
      InstrumentType instrumentTypeParam, 
      String accountNumberParam, 
      String startDateParam, 
      List<String> activityTypesParam) {
    this.parentComponent = parentComponentParam;
    this.firstRepository = firstRepositoryParam;
    this.secondRepository = secondRepositoryParam;
    this.instrumentType = instrumentTypeParam;
    this.accountNumber = accountNumberParam;
    this.startDate = startDateParam;
    this.activityTypes = activityTypesParam;
    this.appConfig = appConfigParam;
  }

  public static AccountActivitiesComponent.Builder builder() {
    return new AccountActivitiesComponentBuilder();
  }

  /** This component returns presenter. */
  @Override
  public AccountActivitiesPresenter get() {
    return new AccountActivitiesPresenter(
        parentComponent, 
        firstRepository, 
        secondRepository, 
        instrumentType, 
        accountNumber, 
        startDate, 
        activityTypes, 
        Preconditions.checkNotNull(
                appConfig.getTradingConfig(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private static final class AccountActivitiesComponentBuilder implements AccountActivitiesComponent.Builder {
    private AppComponent appConfig;

    private AccountActivitiesView parentComponent;

    // Never set by this builder, so the component receives null for both.
    private FDate firstRepository;

    private FDate secondRepository;

    private InstrumentType instrumentType;

    private String accountNumber;

    private String startDate;

    private List<String> activityTypes;

    @Override
    /** Set presenter dependency. */
    public AccountActivitiesComponentBuilder setView(AccountActivitiesView parentComponentParam) {
      this.parentComponent = Preconditions.checkNotNull(parentComponentParam);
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
      Preconditions.checkBuilderRequirement(parentComponent, AccountActivitiesView.class);
      Preconditions.checkBuilderRequirement(instrumentType, InstrumentType.class);
      return new DaggerAccountActivitiesComponent(appConfig, parentComponent, firstRepository, secondRepository, instrumentType, accountNumber, startDate, activityTypes);
    }

    @Override
    public AccountActivitiesComponentBuilder setAccountNo(String customerNo) {
      this.accountNumber = customerNo;
      return this;
    }

    @Override
    public AccountActivitiesComponentBuilder setCustomerNo(String accountNo) {
      this.startDate = accountNo;
      return this;
    }

    @Override
    public AccountActivitiesComponentBuilder setAccountNos(List<String> accountNos) {
      this.activityTypes = accountNos;
      return this;
    }

    @Override
    public AccountActivitiesComponentBuilder setInstrumentType(InstrumentType instrumentType) {
      this.instrumentType = Preconditions.checkNotNull(instrumentType);
      return this;
    }
  }
}
