package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import app.trade.dailyorder.TradeDetailRepository;
import app.core.base.domain.trade.order.OrderItem;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.ViopOrderService;
import com.mirovel.android.tebyatirim.modules.settings.presenter.SettingsDefaults;
import dagger.internal.Preconditions;

import java.util.List;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class ViopDailyOrdersComponent implements ViopDailyOrdersComponent2 {
    private final ViopDailyOrdersView view;
    private final AppComponent appComponent;
    private final ViopDailyOrdersModule module;
    private final List<? extends OrderItem> orderItems;

    public static ViopDailyOrdersComponent2.Builder builder() {
        return new Builder();
    }

    private TradeDetailRepository getTradeDetailRepository() {
        return ViopDailyOrdersProvidesFactory.provideViopDailyOrders(module,
                Preconditions.checkNotNull(appComponent.portalProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.tradeProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.userProperty(), "Cannot return null from a non-@Nullable component method"));
    }

    private SettingsDefaults getSettingsDefaults() {
        return SettingsProvidesFactory.provideOrderSettings(module,
                Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.orderTypeRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private ViopOrderService getOrderService() {
        return OrderProvidesFactory.provideOrder(module,
                Preconditions.checkNotNull(appComponent.requestClient(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.symbolProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.orderTypeRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ViopDailyOrdersPresenter get() {
        return new ViopDailyOrdersPresenter(view, getOrderService(), getTradeDetailRepository(), orderItems,
                getSettingsDefaults(),
                Preconditions.checkNotNull(appComponent.sessionState(), "Cannot return null from a non-@Nullable component method"));
    }

    private ViopDailyOrdersComponent(ViopDailyOrdersModule module, AppComponent appComponent,
            ViopDailyOrdersView view, List<? extends OrderItem> orderItems) {
        this.view = view;
        this.appComponent = appComponent;
        this.module = module;
        this.orderItems = orderItems;
    }

    private static final class Builder implements ViopDailyOrdersComponent2.Builder {
        private AppComponent appComponent;
        private ViopDailyOrdersView view;
        private List<? extends OrderItem> orderItems;

        @Override
        public Object withConfig(AppComponent appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        @Override
        public ViopDailyOrdersComponent2.Builder view(ViopDailyOrdersView view) {
            setView(view);
            return this;
        }

        @Override
        public ViopDailyOrdersComponent2.Builder orderItems(List list) {
            setOrderItems(list);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setOrderItems(List<? extends OrderItem> list) {
            orderItems = Preconditions.checkNotNull(list);
            return this;
        }

        public Builder setView(ViopDailyOrdersView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViopDailyOrdersComponent2 build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, ViopDailyOrdersView.class);
            Preconditions.checkBuilderRequirement(orderItems, List.class);
            return new ViopDailyOrdersComponent(new ViopDailyOrdersModule(), appComponent, view, orderItems);
        }
    }
}
