/*
 * Supplies the SignalPresenterListener already stored in PresenterModule, read through getQuery
 * rather than created. SignalPresenterFactory passes it as the presenter's view, and a null
 * listener is rejected here with NullPointerException.
 */
package app.signals.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterStateFactory implements Factory<SignalPresenterListener> {
  private final PresenterModule module;

  public PresenterStateFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public SignalPresenterListener get() {
    return createSignalPresenter(module);
  }

  public static SignalPresenterListener createSignalPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.getQuery(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
