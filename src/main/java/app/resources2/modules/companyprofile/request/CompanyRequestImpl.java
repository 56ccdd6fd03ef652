/*
 * Fetches a company profile for one symbol with an authorized GET on the portal's
 * historical-service/company path, passing the symbol's code as the code parameter. Each of the
 * overridden hooks onStart, onSuccess and onFailure forwards to the listener. onSuccess first
 * parses the response text into a CompanyEntity. create builds the request through a generated
 * component that injects the shared services.
 */
package app.resources2.modules.companyprofile.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.logging.Logger;
import app.resources2.service.request.HttpMethod;
import okhttp3.RequestBody;
import app.resources2.common.network.RequestUrl;
import app.resources2.service.request.ResponseStatus;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import org.json.JSONObject;

public class CompanyRequestImpl extends BaseRequest implements CompanyRequest {

  private Symbol symbol;
  private CompanyProfileListener listener;

  protected CompanyRequestImpl(Symbol symbol) {
    this.symbol = symbol;
  }

  @Override
  public void setListener(CompanyProfileListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onSuccess(ErrorResponse error, String text) {
    // Every hook throws IllegalStateException when setListener was never called, so a request from
    // create needs a listener before it runs.
    ensureCallback();
    try {
      // Both a parse error and any exception thrown by the listener's onSuccess land in the catch
      // block and are reported as FAIL_PARSE.
      CompanyEntity data = CompanyEntity.createFromJSON(new JSONObject(text));
      listener.onSuccess(error, data);
    } catch (Exception e) {
      Logger.error("CompanyRequestImpl", "", e);
      reportError(ResponseStatus.FAIL_PARSE, 0, "", error.getText());
    }
  }

  @Override
  public RequestUrl getUrl() {
    // Example: a symbol with code X yields the portal base URL with the historical-service/company
    // path and the parameter code=X.
    RequestUrl.Builder builder = RequestUrl.builder(portal().getBaseUrl(), "historical-service/company");
    builder.addParameter("code", symbol.getCode());
    return builder.build();
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.CLOUD_GET_AUTHORIZATION;
  }

  @Override
  protected void onFailure(ErrorResponse error, String text) {
    ensureCallback();
    listener.onFailure(error);
  }

  @Override
  protected void onStart(NewsEvent event) {
    ensureCallback();
    // The start event is delivered through the listener's onError method.
    listener.onError(event);
  }

  private void ensureCallback() {
    if (listener == null) {
      throw new IllegalStateException("Callback is null");
    }
  }

  @Override
  public RequestBody getBody() {
    // No body, matching the GET method.
    return null;
  }

  @Override
  public String getName() {
    return "CompanyRequestImpl";
  }

  /**
   * Wires the request through DaggerCompanyRequestComponent using the symbol and the shared
   * request and app modules from MirovelCore.
   */
  public static CompanyRequestImpl create(Symbol symbol) {
    DaggerCompanyRequestComponent.Builder builder = DaggerCompanyRequestComponent.builder();
    builder.setModule(new CompanyRequestModule(symbol));
    builder.setRequestModule(MirovelCore.requestModule());
    builder.setApplication(MirovelCore.module());
    return builder.build().get();
  }

}
