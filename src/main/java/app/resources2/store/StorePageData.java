package app.resources2.store;

import app.resources2.data.storage.StorageManager;

/**
 * The app module's storage, as the page presenters (PortfolioPresenter) get it for the data their
 * pages keep between loads.
 */
public class StorePageData {

    private final StorageManager storageManager;

    public StorePageData(StorageManager storageManager) {
        this.storageManager = storageManager;
    }
}
