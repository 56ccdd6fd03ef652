/*
 * View-side receiver that LicenseListPresenter calls, through post, with the status, the parsed
 * list or the failure.
 */
package app.license.list;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

@Deprecated
public interface LicenseListCallback {

  void onStatus(NewsEvent status);

  void onLicenseList(LicenseList licenseList);

  void onFailure(ErrorResponse errorResponse, String data);
}
