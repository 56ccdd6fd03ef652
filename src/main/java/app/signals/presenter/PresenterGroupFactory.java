/*
 * Supplies the GroupState that SignalPresenter matches list loads against and builds pages from,
 * taken from PresenterModule.createGroupState. SignalPresenterFactory calls the static form, and a
 * null result throws NullPointerException.
 */
package app.signals.presenter;

import app.modules.symbolsignals.model.GroupState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterGroupFactory implements Factory<GroupState> {
  private final PresenterModule module;

  public PresenterGroupFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public GroupState get() {
    return createGroupState(module);
  }

  public static GroupState createGroupState(PresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.createGroupState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
