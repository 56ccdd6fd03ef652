/*
 * Hands out SignalPresenter instances; SignalPresenterFactory implements it.
 */
package app.signals.presenter;

public interface SignalPresenterProvider {
  SignalPresenter get();
}
