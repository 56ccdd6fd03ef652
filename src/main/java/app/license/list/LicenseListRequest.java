/*
 * Requests the license list from the mobile server and parses the JSON object in the response with
 * LicenseList, using the portal labels. BaseRequest lifecycle events are forwarded to the listener
 * from setListener, which must be set before the request runs.
 */
package app.license.list;

import app.resources2.MirovelCore;

import okhttp3.RequestBody;
import app.resources2.common.network.RequestUrl;
import app.resources2.service.request.ResponseStatus;
import app.resources2.common.network.ServerType;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.base.BaseRequest;
import app.resources2.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class LicenseListRequest extends BaseRequest {

  private LicenseListListener listener;

  protected LicenseListRequest() {
  }

  public static LicenseListRequest create() {

    return LicenseListRequestFactory.builder()
        .setAppComponent(MirovelCore.module())
        .setRequestModule(MirovelCore.requestModule())
        .build()
        .get();
  }

  @Override
  protected RequestUrl getUrl() {
    // The session parameters are the query, as in LicenseInfoRequest.
    return RequestUrl.of(getServerConfig().getMobileServerUrl() + "licenseInfo/?" + getSessionInfo().getParameters());
  }

  public void setListener(LicenseListListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onFailure(ErrorResponse errorResponse, String data) {
    listener.onFailure(errorResponse, data);
  }

  @Override
  protected void onSuccess(ErrorResponse errorResponse, String data) {
    try {
      // Only JSONException is caught, so other exceptions thrown during parsing or by the listener
      // leave onSuccess; a JSON error is logged and reported as FAIL_PARSE.
      listener.onLicenseList(LicenseList.parse(new JSONObject(data), portal().getLabels()));
    } catch (JSONException e) {
      Logger.error("LicenseListRequest", e);
      reportError(ResponseStatus.FAIL_PARSE, 0, "", "");
    }
  }

  @Override
  protected ServerType getServerType() {
    // Uses MOBILE_SERVER, whereas LicenseInfoRequest uses the unencrypted server type.
    return ServerType.MOBILE_SERVER;
  }


  @Override
  protected RequestBody getBody() {
    return null;
  }

  @Override
  public String getName() {
    return "LicenseListRequest";
  }

  @Override
  protected void onStart(NewsEvent status) {
    listener.onStatus(status);
  }

  protected interface Factory {
    LicenseListRequest get();
  }
}
