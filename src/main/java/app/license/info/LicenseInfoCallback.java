/*
 * Callback that LicenseInfoRequest reports to when it starts, when licenses are parsed and when it
 * fails; LicenseInfoPresenter implements it and passes each event on to its view.
 */
package app.license.info;

import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import java.util.List;

public interface LicenseInfoCallback {
  void onLicensesLoaded(List<LicenseInfo> licenses);

  void onStatus(NewsEvent status);

  void onFailure(ErrorResponse errorResponse, String data);
}
