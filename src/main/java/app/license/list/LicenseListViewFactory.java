/*
 * Supplies the view held by a LicenseListModule. provideView throws if that view is null, so
 * LicenseListComponentImpl cannot build a presenter with a null view.
 */
package app.license.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseListViewFactory implements Factory<LicenseListCallback> {
  private final LicenseListModule instance;

  public LicenseListViewFactory(LicenseListModule instance) {
    this.instance = instance;
  }

  @Override
  public LicenseListCallback get() {
    return provideView(instance);
  }

    public static LicenseListCallback provideView(LicenseListModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
