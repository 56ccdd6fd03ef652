/*
 * Connects one license list request to one view. The constructor registers the internal listener
 * on the request, and execute sends the request through the request manager. Each event is
 * re-posted through BaseModel.post before it reaches the view.
 */
package app.license.list;

import app.resources2.MirovelCore;

import app.resources2.common.request.RequestManager;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.base.BaseModel;

@Deprecated
public class LicenseListPresenter extends BaseModel {

  private LicenseListRequest request;

  private RequestManager requestSender;

  private LicenseListCallback view;

  /**
   * Every event is wrapped in post, so the view is reached only through BaseModel's delivery.
   */
  private LicenseListListener listener = new LicenseListListener() {

    @Override
    public void onStatus(final NewsEvent newsEvent) {
      post(() -> view.onStatus(newsEvent));
    }

    @Override
    public void onLicenseList(final LicenseList entry) {
      post(() -> view.onLicenseList(entry));
    }

    @Override
    public void onFailure(final ErrorResponse errorResponse, final String payload) {
      post(() -> view.onFailure(errorResponse, payload));
    }
  };

  LicenseListPresenter(RequestManager requestSender, LicenseListRequest request, LicenseListCallback view) {
    this.requestSender = requestSender;
    this.request = request;
    // The request calls its listener without a null check, so the listener must be set here before
    // execute runs.
    request.setListener(listener);
    this.view = view;
  }

  public static LicenseListPresenter create(LicenseListCallback view) {
    return LicenseListComponentImpl.builder().setAppComponent(MirovelCore.module()).setRequest(new LicenseListModule(view)).build().get();
  }

  public void execute() {
    requestSender.execute(request);
  }

  interface Provider {
    LicenseListPresenter get();
  }
}
