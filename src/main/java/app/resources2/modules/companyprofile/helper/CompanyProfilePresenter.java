/*
 * Drives one company-profile fetch. create builds the object graph, the constructor attaches an
 * internal listener to the request, and execute hands the request to the RequestManager. Each
 * outcome that reaches the listener is re-posted through the inherited post method to the caller's
 * CompanyProfileCallback.
 */
package app.resources2.modules.companyprofile.helper;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import app.resources2.MirovelCore;
import app.resources2.base.BaseModel;
import app.resources2.modules.companyprofile.request.CompanyProfileListener;
import app.resources2.modules.companyprofile.request.CompanyRequest;
import app.resources2.common.request.RequestManager;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

public class CompanyProfilePresenter extends BaseModel {

  private CompanyProfileCallback callback;
  private CompanyRequest request;
  private RequestManager executor;

  protected CompanyProfilePresenter(CompanyProfileCallback callback, CompanyRequest request, RequestManager executor) {
    this.callback = callback;
    this.request = request;
    this.executor = executor;
    // Field initializers run before this constructor body, so listener is already non-null here;
    // without this call a CompanyRequestImpl would throw IllegalStateException on its first hook.
    request.setListener(listener);
  }

  private CompanyProfileListener listener = new CompanyProfileListener() {
    @Override
    public void onError(final NewsEvent event) {
      post(() -> callback.onError(event));
    }

    @Override
    public void onSuccess(final ErrorResponse error, final CompanyEntity data) {
      post(() -> callback.onSuccess(error, data));
    }

    @Override
    public void onFailure(final ErrorResponse error) {
      post(() -> callback.onFailure(error));
    }
  };

  /**
   * Call only after construction; every call submits the same request object.
   */
  public void execute() {
    executor.execute(request);
  }

  /**
   * Each call builds a new component, and with it a new request for this symbol and callback.
   */
  public static CompanyProfilePresenter create(Symbol symbol, CompanyProfileCallback callback) {
    DaggerCompanyProfileComponent.Builder builder = DaggerCompanyProfileComponent.builder();
    builder.setApplication(MirovelCore.module());
    builder.setModule(new CompanyProfileModule(symbol, callback));
    return builder.build().get();
  }
}
