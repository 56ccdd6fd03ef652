/*
 * Creates a bare LabelRequest with no callback and no injected services.
 */
package app.resources2.modules.label;

import dagger.internal.Factory;

public final class LabelRequestFactory implements Factory<LabelRequest> {
  @Override
  public LabelRequest get() {
    return create();
  }

  public static LabelRequest create() {
    return new LabelRequest();
  }
}
