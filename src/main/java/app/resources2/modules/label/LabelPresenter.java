/*
 * Loads portal labels for a LabelView. The constructor hooks its listener to the request and loads
 * the portal property, and execute submits the request. Results are posted to the view only if one
 * is set when the posted task runs.
 */
package app.resources2.modules.label;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.property.PortalProperty;
import app.resources2.common.request.RequestManager;
import app.resources2.service.request.ResponseStatus;

public class LabelPresenter extends BaseModel {

  /**
   * Holds the latest loaded labels; it is assigned in the listener before the post, not inside the
   * posted task.
   */
  private Labels requestHandler;
  private LabelRequest request;
  private LabelView view;
  private RequestManager executor;

  public LabelPresenter(RequestManager executor, LabelRequest request, PortalProperty property) {
    this.executor = executor;
    this.request = request;
    // The listener field is initialized before this constructor body runs, so it is non-null here.
    request.setCallback(listener);
    property.load();
  }

  private LabelCallback listener = new LabelCallback() {
    @Override
    public void onError(ResponseStatus status) {
      post(() -> {
        // If the view is still null when the task runs, the result is dropped; a later setView
        // does not replay it.
        if (view != null) {
          view.onError(status);
        }
      });
    }

    @Override
    public void onLabelsLoaded(final Labels labels) {
      requestHandler = labels;
      post(() -> {
        if (view != null) {
          view.onLabelsLoaded();
        }
      });
    }
  };

  public void setView(LabelView view) {
    this.view = view;
  }

  /**
   * Every call resubmits the same request object.
   */
  public void execute() {
    executor.execute(request);
  }

  public static LabelPresenter create() {
    DaggerLabelPresenterComponent.Builder builder = DaggerLabelPresenterComponent.builder();
    builder.setApplication(MirovelCore.module());
    builder.setLabelRequestModule(new LabelRequestModule());
    return builder.build().get();
  }

}
