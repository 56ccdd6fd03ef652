/*
 * Gives each LabelPresenter a new, injected LabelRequest through LabelRequest.create.
 */
package app.resources2.modules.label;

public class LabelRequestModule {
  public LabelRequest provideRequest() {
    return LabelRequest.create();
  }
}
