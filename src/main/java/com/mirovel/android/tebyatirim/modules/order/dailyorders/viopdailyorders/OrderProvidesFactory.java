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
public final class OrderProvidesFactory {
    public static TebViopOrderService provideOrder(ViopDailyOrdersModule instance,
            TebRequestClient requestClient, SymbolProperty symbolProperty,
            OrderTypeRepository orderTypeRepository) {
        return Preconditions.checkNotNull(instance.provideViopOrderInteractor(requestClient, symbolProperty, orderTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
