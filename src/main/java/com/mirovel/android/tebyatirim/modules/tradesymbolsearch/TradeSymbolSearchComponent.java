package com.mirovel.android.tebyatirim.modules.tradesymbolsearch;

import dagger.internal.Preconditions;
import com.mirovel.android.tebyatirim.config.AppComponent;
import app.resources2.property.PortalProperty;
import app.resources2.symbol.SymbolProperty;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class TradeSymbolSearchComponent implements SymbolSearchComponent {
    private final AppComponent appConfig;
    private final SymbolSearchModule searchModule;
    private final Boolean quoteFlag;
    private final Boolean orderFlag;
    private final SymbolSearchView builder;
    private final SymbolCategory symbolType;
    private final SymbolSearchMode listener;

    private TradeSymbolSearchComponent(SymbolSearchModule searchModule, AppComponent appConfig, SymbolSearchView view, SymbolCategory symbolType, SymbolSearchMode listener, Boolean quoteFlag, Boolean orderFlag) {
        this.builder = view;
        this.symbolType = symbolType;
        this.listener = listener;
        this.appConfig = appConfig;
        this.searchModule = searchModule;
        this.quoteFlag = quoteFlag;
        this.orderFlag = orderFlag;
    }

    public static SymbolSearchComponent.Builder newBuilder() {
        return builder();
    }

    public static SymbolSearchComponent.Builder builder() {
        return new TradeSymbolSearchComponent.Builder();
    }

    private TradeSymbolRepository createSearchHandler() {
        SymbolProperty symbolProperty = this.appConfig.getAppInfo();
        Preconditions.checkNotNull(symbolProperty, "Cannot return null from a non-@Nullable component method");
        return SearchHandlerProvider.provideSearchHandler(this.searchModule, symbolProperty);
    }

    private TradeSymbolSearchManager createSearchService() {
        PortalProperty portalProperty = this.appConfig.getPortalProperty();
        Preconditions.checkNotNull(portalProperty, "Cannot return null from a non-@Nullable component method");
        SymbolProperty symbolProperty = this.appConfig.getAppInfo();
        Preconditions.checkNotNull(symbolProperty, "Cannot return null from a non-@Nullable component method");
        return SearchServiceProvider.provideSearchService(this.searchModule, portalProperty, symbolProperty, this.createSearchHandler(), SymbolSearchProvider.provideSymbolSearch(this.searchModule));
    }

    @Override
    public SymbolSearchPresenter get() {
        return new SymbolSearchPresenter(this.builder, this.symbolType, this.listener, this.createSearchService(), this.quoteFlag, this.orderFlag);
    }

    private static final class Builder implements SymbolSearchComponent.Builder {
        private AppComponent appConfig;
        private SymbolCategory symbolType;
        private SymbolSearchMode listener;
        private SymbolSearchView module;
        private Boolean quoteFlag;
        private Boolean orderFlag;

        private Builder() {
        }

        @Override
        public SymbolSearchComponent.Builder convert(AppComponent appComponent) {
            this.assignAppConfig(appComponent);
            return this;
        }

        public TradeSymbolSearchComponent.Builder assignAppConfig(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appConfig = appComponent;
            return this;
        }

        public TradeSymbolSearchComponent.Builder assignModule(SymbolSearchView view) {
            Preconditions.checkNotNull(view);
            this.module = view;
            return this;
        }

        public TradeSymbolSearchComponent.Builder assignSymbolType(SymbolCategory category) {
            this.symbolType = category;
            return this;
        }

        public TradeSymbolSearchComponent.Builder assignListener(SymbolSearchMode mode) {
            this.listener = mode;
            return this;
        }

        public TradeSymbolSearchComponent.Builder assignQuoteFlag(boolean flag) {
            Boolean boxedFlag = flag;
            Preconditions.checkNotNull(boxedFlag);
            this.quoteFlag = boxedFlag;
            return this;
        }

        public TradeSymbolSearchComponent.Builder assignOrderFlag(boolean flag) {
            Boolean boxedFlag = flag;
            Preconditions.checkNotNull(boxedFlag);
            this.orderFlag = boxedFlag;
            return this;
        }

        @Override
        public SymbolSearchComponent.Builder withInitialLoad(boolean flag) {
            this.assignQuoteFlag(flag);
            return this;
        }

        @Override
        public SymbolSearchComponent.Builder withExcludeSpecialCodes(boolean flag) {
            this.assignOrderFlag(flag);
            return this;
        }

        @Override
        public SymbolSearchComponent.Builder withMode(SymbolSearchMode mode) {
            this.assignListener(mode);
            return this;
        }

        @Override
        public SymbolSearchComponent.Builder withCategory(SymbolCategory category) {
            this.assignSymbolType(category);
            return this;
        }

        @Override
        public SymbolSearchComponent.Builder withView(SymbolSearchView view) {
            this.assignModule(view);
            return this;
        }

        @Override
        public SymbolSearchComponent.Builder withAppConfig(AppComponent appComponent) {
            this.assignAppConfig(appComponent);
            return this;
        }

        @Override
        public SymbolSearchComponent build() {
            return getSource();
        }

        @Override
        public SymbolSearchComponent getSource() {
            Preconditions.checkBuilderRequirement(this.appConfig, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.module, SymbolSearchView.class);
            Preconditions.checkBuilderRequirement(this.orderFlag, Boolean.class);
            Preconditions.checkBuilderRequirement(this.quoteFlag, Boolean.class);
            return new TradeSymbolSearchComponent(new SymbolSearchModule(), this.appConfig, this.module, this.symbolType, this.listener, this.quoteFlag, this.orderFlag);
        }
    }
}
