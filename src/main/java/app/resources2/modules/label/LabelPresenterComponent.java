/*
 * Contract for a component that returns a new, wired LabelPresenter.
 */
package app.resources2.modules.label;

public interface LabelPresenterComponent {
  LabelPresenter get();
}
