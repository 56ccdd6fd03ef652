/*
 * Supplies the view held by a LicenseInfoModule. provideView throws if that view is null, so
 * LicenseInfoComponentImpl cannot build a presenter around a null view.
 */
package app.license.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseInfoViewFactory implements Factory<LicenseInfoListener> {
  private final LicenseInfoModule instance;

  public LicenseInfoViewFactory(LicenseInfoModule instance) {
    this.instance = instance;
  }

  @Override
  public LicenseInfoListener get() {
    return provideView(instance);
  }

    public static LicenseInfoListener provideView(LicenseInfoModule instance) {
        return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
