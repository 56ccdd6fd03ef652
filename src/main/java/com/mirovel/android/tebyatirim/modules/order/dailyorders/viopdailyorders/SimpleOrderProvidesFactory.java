package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import app.resources2.symbol.SymbolProperty;
import com.mirovel.android.tebyatirim.config.TebRequestClient;
import com.mirovel.android.tebyatirim.model.order.OrderTypeRepository;
import com.mirovel.android.tebyatirim.model.order.TebViopOrderService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class SimpleOrderProvidesFactory {
    public static TebViopOrderService provideOrderSimple(ViopDailyOrderModule instance,
            TebRequestClient requestClient, SymbolProperty symbolProperty,
            OrderTypeRepository tradeOptionsHelper) {
        return Preconditions.checkNotNull(instance.createOrderModel(requestClient, symbolProperty, tradeOptionsHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
