package app.resources2.base;

/** Hands a request the dependencies its factory chose; see {@link BaseRequest#inject(Object)}. */
public final class Injector {
    private Injector() {
    }

    public static void inject(BaseRequest request, Object dependency) {
        request.inject(dependency);
    }
}
