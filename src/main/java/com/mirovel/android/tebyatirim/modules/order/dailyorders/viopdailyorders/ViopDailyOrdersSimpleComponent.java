package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import app.trade.dailyorder.TradeDetailRepository;
import com.mirovel.android.tebyatirim.config.AppComponent;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class ViopDailyOrdersSimpleComponent implements ViopDailyOrderComponent {
    private final ViopDailyOrderView view;
    private final AppComponent appComponent;
    private final ViopDailyOrderModule module;

    public static ViopDailyOrderComponent.Builder builder() {
        return new Builder();
    }

    private TradeDetailRepository getTradeDetailRepository() {
        return ViopDailyOrdersSimpleFactory.provideViopDailyOrdersSimple(module,
                Preconditions.checkNotNull(appComponent.getPortalProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getAppProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.userProperty(), "Cannot return null from a non-@Nullable component method"));
    }

    private TebViopOrderService getOrderService() {
        return SimpleOrderProvidesFactory.provideOrderSimple(module,
                Preconditions.checkNotNull(appComponent.getRequestClient(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.symbolProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getOrderService(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ViopDailyOrderPresenter get() {
        return new ViopDailyOrderPresenter(view, getOrderService(), getTradeDetailRepository(),
                Preconditions.checkNotNull(appComponent.symbolProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionState(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.userProperty(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method"));
    }

    private ViopDailyOrdersSimpleComponent(ViopDailyOrderModule module, AppComponent appComponent,
            ViopDailyOrderView view) {
        this.view = view;
        this.appComponent = appComponent;
        this.module = module;
    }

    private static final class Builder implements ViopDailyOrderComponent.Builder {
        private AppComponent appComponent;
        private ViopDailyOrderView view;

        @Override
        public Builder convert(AppComponent appComponent) {
            setAppComponent(appComponent);
            return this;
        }

        @Override
        public ViopDailyOrderComponent.Builder withView(ViopDailyOrderView view) {
            setView(view);
            return this;
        }

        @Override
        public ViopDailyOrderComponent getSource() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, ViopDailyOrderView.class);
            return new ViopDailyOrdersSimpleComponent(new ViopDailyOrderModule(), appComponent, view);
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setView(ViopDailyOrderView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
