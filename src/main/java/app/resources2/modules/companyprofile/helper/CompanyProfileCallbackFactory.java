/*
 * Dagger-style provider that yields the callback held by a CompanyProfileModule and throws when
 * the module holds none.
 */
package app.resources2.modules.companyprofile.helper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyProfileCallbackFactory implements Factory<CompanyProfileCallback> {
  private final CompanyProfileModule module;

  public CompanyProfileCallbackFactory(CompanyProfileModule module) {
    this.module = module;
  }

  @Override
  public CompanyProfileCallback get() {
    return provideCallback(module);
  }

  /**
   * Static form that DaggerCompanyProfileComponent.get calls directly, so the instance get path
   * and the component path share one null check.
   */
  public static CompanyProfileCallback provideCallback(CompanyProfileModule instance) {
    CompanyProfileCallback res = instance.getCallback();
    Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
