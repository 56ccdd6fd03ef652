/*
 * Connects one license info request to one view. The constructor registers an internal callback on
 * the request, and execute hands the request to the request manager. Every event the request
 * reports goes through BaseModel.post before the view receives it.
 */
package app.license.info;

import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo;

import app.resources2.MirovelCore;

import app.resources2.common.request.RequestManager;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.base.BaseModel;

import java.util.List;

public class LicenseInfoPresenter extends BaseModel {

  private LicenseInfoRequest request;

  private RequestManager requestSender;

  private LicenseInfoListener view;

  /**
   * No method calls the view directly, so the view is reached only through BaseModel's delivery.
   */
  private LicenseInfoCallback listener = new LicenseInfoCallback() {

    @Override
    public void onStatus(final NewsEvent newsEvent) {
      post(() -> view.onStatus(newsEvent));
    }

    @Override
    public void onLicensesLoaded(final List<LicenseInfo> licenses) {
      post(() -> view.onLicensesLoaded(licenses));
    }

    @Override
    public void onFailure(final ErrorResponse errorResponse, final String payload) {
      post(() -> view.onFailure(errorResponse, payload));
    }
  };

  LicenseInfoPresenter(RequestManager requestSender, LicenseInfoRequest request, LicenseInfoListener view) {
    this.requestSender = requestSender;
    this.request = request;
    // The request calls its listener on start, success and failure without a null check, so the
    // listener must be set before execute is called.
    request.setListener(listener);
    this.view = view;
  }

  public static LicenseInfoPresenter create(LicenseInfoListener view) {
    return LicenseInfoComponentImpl.builder().setAppComponent(MirovelCore.module()).setModule(new LicenseInfoModule(view)).build().get();
  }

  /**
   * Each call hands the same request object to the request manager.
   */
  public void execute() {
    requestSender.execute(request);
  }

  interface Provider {
    LicenseInfoPresenter get();
  }
}
