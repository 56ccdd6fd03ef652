package app.network.http;


import dagger.internal.Factory;

/** Gives a request component the common headers of its {@link ModuleA}. */
public final class ModuleD implements Factory<RequestHeaders> {
    private final ModuleA module;

    private ModuleD(ModuleA module) {
        this.module = module;
    }

    public static RequestHeaders provide(ModuleA module) {
        return module.getHeaders();
    }

    public static Factory<RequestHeaders> create(ModuleA module) {
        return new ModuleD(module);
    }

    @Override
    public RequestHeaders get() {
        return provide(module);
    }
}
