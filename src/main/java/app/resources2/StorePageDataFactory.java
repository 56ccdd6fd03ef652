package app.resources2;

import app.resources2.store.StorePageData;

/** Gives the page presenters a page storage over the {@link AppModule}'s storage manager. */
public final class StorePageDataFactory {
  private StorePageDataFactory() {
  }

  public static StorePageData provide(AppModule module) {
    return new StorePageData(module.getStorageManager());
  }
}
