/*
 * Supplies the BaseView that SignalPresenter uses as its secondary state, which the top-five load
 * is matched against, from PresenterModule.createSecondaryState. get() forwards to the static
 * method, and a null result throws NullPointerException.
 */
package app.signals.presenter;

import app.modules.symbolsignals.model.BaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterSecondaryFactory implements Factory<BaseView> {
  private final PresenterModule module;

  public PresenterSecondaryFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public BaseView get() {
    return createSecondaryState(module);
  }

  public static BaseView createSecondaryState(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.createSecondaryState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
