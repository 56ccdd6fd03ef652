package app.signals.presenter;

import app.modules.symbolsignals.request.MyPageSearchComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() and createFilterState both throw NullPointerException with the given message if the module
 * returns null.
 */
public final class PresenterFilterFactory implements Factory<MyPageSearchComponent> {
  private final PresenterModule module;

  public PresenterFilterFactory(PresenterModule module) {

    this.module = module;
  }

  @Override
  public MyPageSearchComponent get() {
    return createFilterState(module);
  }

  public static MyPageSearchComponent createFilterState(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.createFilterState(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
