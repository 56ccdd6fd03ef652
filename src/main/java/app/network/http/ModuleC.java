package app.network.http;

import app.base.core.common.util.ssl.SslVerifyType;
import dagger.internal.Factory;

/** Gives a request component the SSL check of the library preferences of its {@link ModuleA}. */
public final class ModuleC implements Factory<SslVerifyType> {
    private final ModuleA module;

    private ModuleC(ModuleA module) {
        this.module = module;
    }

    public static SslVerifyType provide(ModuleA module) {
        return module.getSslVerifyType();
    }

    public static Factory<SslVerifyType> create(ModuleA module) {
        return new ModuleC(module);
    }

    @Override
    public SslVerifyType get() {
        return provide(module);
    }
}
