package com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders;

import app.trade.dailyorder.TradeDetailRepository;
import app.resources2.property.PortalProperty;
import app.resources2.store.TradeProperty;
import app.resources2.property.UserProperty;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://dagger.dev"
)
public final class ViopDailyOrdersSimpleFactory {
    public static TradeDetailRepository provideViopDailyOrdersSimple(ViopDailyOrderModule instance,
            PortalProperty portalProperty, TradeProperty tradeProp, UserProperty userProp) {
        return Preconditions.checkNotNull(instance.createTradeModel(portalProperty, tradeProp, userProp), "Cannot return null from a non-@Nullable @Provides method");
    }
}
