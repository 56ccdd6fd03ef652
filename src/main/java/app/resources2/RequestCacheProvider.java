package app.resources2;

import app.resources2.data.storage.StorageManager;

/** Gives a request's factory the storage that keeps the requests' last replies (BaseRequest.ResponseCache). */
public final class RequestCacheProvider {
    private RequestCacheProvider() {
    }

    public static StorageManager provide(AppModule module) {
        return module.getStorageManager();
    }
}
