package com.mirovel.android.tebyatirim.config;

import app.resources2.AppModule;
import app.resources2.property.UserProperty;

import dagger.internal.Factory;

/**
 * Gives a request's factory the user's settings of the core (the app module's app settings), as a
 * dagger factory ({@link #create}) or directly ({@link #provide}).
 */
public final class TradingConfig implements Factory<UserProperty> {
    private final AppModule module;

    private TradingConfig(AppModule module) {
        this.module = module;
    }

    public static TradingConfig create(AppModule module) {
        return new TradingConfig(module);
    }

    @Override
    public UserProperty get() {
        return provide(module);
    }

    public static UserProperty provide(AppModule module) {
        return module.getAppSettings();
    }
}
