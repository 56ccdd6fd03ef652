package com.mirovel.android.tebyatirim.modules.tradedetail;

import dagger.internal.Preconditions;
import app.trade.dailyorder.TradeDetailRepository;

import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem;

import java.util.Map;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class TradeDetailFactory implements TradeDetailComponent {
  private final AppComponent config;

  private final TradeDetailView view;

  private final TradeDetailModule module;

  private final Map<String, String> itemList;

  private final TebPortfolioItem portfolioItem;

  private final TradeDetailType tradeDetailType;

  private TradeDetailFactory(TradeDetailModule module, AppComponent config,
      TradeDetailView view, Map<String, String> itemList, TradeDetailType tradeDetailType,
      TebPortfolioItem portfolioItem) {
    this.config = config;
    this.view = view;
    this.module = module;
    this.itemList = itemList;
    this.portfolioItem = portfolioItem;
    this.tradeDetailType = tradeDetailType;
  }

  public static TradeDetailComponent.Builder newBuilder() {
    return new Builder();
  }

  @Override
  public TradeDetailPresenter get() {
    return new TradeDetailPresenter(view, createPortfolioDependency(), itemList, portfolioItem, Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), tradeDetailType);
  }

  private TradeDetailRepository createPortfolioDependency() {
    return TradeDetailProvider.provide(module, Preconditions.checkNotNull(config.getPortalProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getAppProperty(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(config.getConfigProperty(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements TradeDetailComponent.Builder {
    private AppComponent config;

    private TradeDetailView view;

    private Map<String, String> itemList;

    private TradeDetailType tradeDetailType;

    private TebPortfolioItem portfolioItem;

    public TradeDetailComponent.Builder withPortfolioItem(TebPortfolioItem portfolioItem) {
      this.portfolioItem = Preconditions.checkNotNull(portfolioItem);
      return this;
    }

    public TradeDetailComponent.Builder withTradeDetailType(TradeDetailType tradeDetailType) {
      this.tradeDetailType = Preconditions.checkNotNull(tradeDetailType);
      return this;
    }

    public TradeDetailComponent.Builder withView(TradeDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public TradeDetailComponent.Builder withItemList(Map itemList) {
      this.itemList = Preconditions.checkNotNull(itemList);
      return this;
    }

    public Builder setConfig(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public Builder setView(TradeDetailView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setItemList(Map<String, String> itemList) {
      this.itemList = Preconditions.checkNotNull(itemList);
      return this;
    }

    @Override
    public Builder setTradeDetailType(TradeDetailType tradeDetailType) {
      this.tradeDetailType = Preconditions.checkNotNull(tradeDetailType);
      return this;
    }

    @Override
    public Builder setPortfolioItem(TebPortfolioItem portfolioItem) {
      this.portfolioItem = Preconditions.checkNotNull(portfolioItem);
      return this;
    }

    @Override
    public Builder convert(AppComponent config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public TradeDetailComponent getSource() {
      Preconditions.checkBuilderRequirement(config, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, TradeDetailView.class);
      Preconditions.checkBuilderRequirement(itemList, Map.class);
      Preconditions.checkBuilderRequirement(tradeDetailType, TradeDetailType.class);
      Preconditions.checkBuilderRequirement(portfolioItem, TebPortfolioItem.class);
      return new TradeDetailFactory(new TradeDetailModule(), config, view, itemList, tradeDetailType, portfolioItem);
    }
  }
}
