/*
 * Provides the LabelRequest from a LabelRequestModule and throws when the module returns null.
 */
package app.resources2.modules.label;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabelRequestModuleFactory implements Factory<LabelRequest> {
  private final LabelRequestModule module;

  public LabelRequestModuleFactory(LabelRequestModule module) {
    this.module = module;
  }

  @Override
  public LabelRequest get() {
    return provideRequest(module);
  }

  /**
   * Static form that DaggerLabelPresenterComponent.get calls directly, so each presenter gets its
   * own request.
   */
  public static LabelRequest provideRequest(LabelRequestModule instance) {
    LabelRequest res = instance.provideRequest();
    Preconditions.checkNotNull(res, "Cannot return null from a non-@Nullable @Provides method");
    return res;
  }
}
