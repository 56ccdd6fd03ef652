package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import app.trade.dailyorder.TradeDetailRepository;
import e.a.a.c.d.summary.InvestmentSummaryView;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Preconditions;

import java.util.List;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class ViopDailyOrdersComponent implements ViopDailyForwardOrderComponent {
    private final ViopDailyOrdersView view;
    private final AppComponent appComponent;
    private final ViopDailyOrdersModule module;
    private final List<InvestmentSummaryView> orderItems;

    public static ViopDailyForwardOrderComponent.ViopDailyOrdersComponentBuilder builder() {
        return new Builder();
    }

    private TradeDetailRepository getTradeDetailRepository() {
        return ViopDailyOrdersProvidesFactory.provideViopDailyOrders(module,
                Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAppProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.userProperty(), "Cannot return null from a non-@Nullable component method"));
    }

    private SettingsDefaults getSettingsDefaults() {
        return SettingsProvidesFactory.provideOrderSettings(module,
                Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"));
    }

    private TebViopOrderService getOrderService() {
        return OrderProvidesFactory.provideOrder(module,
                Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.symbolProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ViopDailyOrdersPresenter get() {
        return new ViopDailyOrdersPresenter(view, getOrderService(), getTradeDetailRepository(), orderItems,
                getSettingsDefaults(),
                Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"));
    }

    private ViopDailyOrdersComponent(ViopDailyOrdersModule module, AppComponent appComponent,
            ViopDailyOrdersView view, List<InvestmentSummaryView> orderItems) {
        this.view = view;
        this.appComponent = appComponent;
        this.module = module;
        this.orderItems = orderItems;
    }

    private static final class Builder implements ViopDailyForwardOrderComponent.ViopDailyOrdersComponentBuilder {
        private AppComponent appComponent;
        private ViopDailyOrdersView view;
        private List<InvestmentSummaryView> orderItems;

        @Override
        public Builder convert(AppComponent appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        public ViopDailyForwardOrderComponent.ViopDailyOrdersComponentBuilder view(ViopDailyOrdersView view) {
            setView(view);
            return this;
        }

        @Override
        public ViopDailyForwardOrderComponent.ViopDailyOrdersComponentBuilder setConditionItems(List list) {
            setOrderItems(list);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setOrderItems(List<InvestmentSummaryView> list) {
            orderItems = Preconditions.checkNotNull(list);
            return this;
        }

        @Override
        public Builder setView(ViopDailyOrdersView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViopDailyForwardOrderComponent getSource() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, ViopDailyOrdersView.class);
            Preconditions.checkBuilderRequirement(orderItems, List.class);
            return new ViopDailyOrdersComponent(new ViopDailyOrdersModule(), appComponent, view, orderItems);
        }
    }
}
