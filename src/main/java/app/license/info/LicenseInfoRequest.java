/*
 * Fetches license purchases as a JSON array and turns each element into a LicenseInfo with
 * translated labels and parsed dates. BaseRequest drives the lifecycle, and onStart, onSuccess and
 * onFailure forward to the callback from setListener, which must be set before the request runs.
 * On success, a parse error is logged and reported as FAIL_PARSE, and onLicensesLoaded is not
 * called.
 */
package app.license.info;

import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseButton;
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo;
import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseStatus;

import app.resources2.MirovelCore;

import app.resources2.date.format.DateFormatter;
import app.resources2.common.date.FDate;
import okhttp3.RequestBody;
import app.resources2.common.network.RequestUrl;
import app.resources2.service.request.ResponseStatus;
import app.resources2.common.network.ServerType;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.base.BaseRequest;
import app.resources2.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LicenseInfoRequest extends BaseRequest {

  private LicenseInfoCallback listener;

  protected LicenseInfoRequest() {
  }

  public static LicenseInfoRequest create() {

    return LicenseInfoRequestFactory.builder()
        .setAppComponent(MirovelCore.module())
        .setRequestModule(MirovelCore.requestModule())
        .build()
        .get();
  }

  @Override
  protected RequestUrl getUrl() {
    // The session parameters make up the whole query string after the service URL and the
    // licenseinfo/purchases path.
    return RequestUrl.of(getServerConfig().getServiceUrl() + "licenseinfo/purchases?" + getSessionInfo().getParameters());
  }

  public void setListener(LicenseInfoCallback listener) {
    this.listener = listener;
  }

  @Override
  protected void onFailure(ErrorResponse errorResponse, String data) {
    listener.onFailure(errorResponse, data);
  }

  @Override
  protected void onSuccess(ErrorResponse errorResponse, String data) {
    // The catch takes any Exception, not only JSONException, so an exception thrown inside the
    // callback's onLicensesLoaded is also logged and reported as FAIL_PARSE.
    try {
      listener.onLicensesLoaded(parseLicenses(data));
    } catch (Exception e) {
      Logger.error("LicenseInfoRequest", e);
      reportError(ResponseStatus.FAIL_PARSE, 0, "", "");
    }
  }

  /**
   * A top level that is not a JSON array makes the JSONArray constructor throw; an empty array
   * gives an empty list.
   */
  protected List<LicenseInfo> parseLicenses(String jsonContent) throws JSONException {
    List<LicenseInfo> licenses = new ArrayList<>();
    JSONArray arr = new JSONArray(jsonContent);
    for (int index = 0; index < arr.length(); index++) {
      // getJSONObject throws if an element is not an object, which aborts the whole parse.
      JSONObject licenseItem = arr.getJSONObject(index);

      // Missing fields fall back to an empty string, or to 0 for order, so an incomplete element
      // is still added.
      String licenseLevel = licenseItem.optString("licenseLevel", "");
      String level = licenseItem.optString("level", "");
      int order = licenseItem.optInt("order", 0);
      String startDate = licenseItem.optString("startDate", "");
      String endDate = licenseItem.optString("endDate", "");
      LicenseStatus status = LicenseStatus.fromValue(licenseItem.optString("status", ""));
      LicenseButton button = LicenseButton.fromValue(licenseItem.optString("button", ""));

      // Label keys are built from the raw field values: licenseLevel pro gives label_desc_pro, and
      // level gold gives label_name_gold.
      String label_desc = "label_desc_" + licenseLevel;
      String label_desc_translated = portal().getLabels().getLabel(label_desc);

      String label_name = "label_name_" + level;
      String label_name_translated = portal().getLabels().getLabel(label_name);

      // Both dates are parsed with the yyyy-MM-dd pattern, and the raw strings are stored in the
      // LicenseInfo next to the parsed values.
      FDate start = DateFormatter.parse(startDate, "yyyy-MM-dd");
      FDate end = DateFormatter.parse(endDate, "yyyy-MM-dd");


      licenses.add(new LicenseInfo(licenseLevel, label_desc_translated, level, label_name_translated, order, startDate, endDate, status, button, start, end));
    }
    return licenses;
  }

  @Override
  protected ServerType getServerType() {
    return ServerType.MOBILE_SERVER_NOT_ENCRYPTED;
  }


  @Override
  protected RequestBody getBody() {
    return null;
  }

  @Override
  public String getName() {
    return "LicenseInfoRequest";
  }

  @Override
  protected void onStart(NewsEvent status) {
    listener.onStatus(status);
  }

  protected interface Factory {
    LicenseInfoRequest get();
  }
}
