/*
 * Receiver for the license info screen; LicenseInfoPresenter calls each method from inside
 * BaseModel.post, never directly from the request.
 */
package app.license.info;

import com.mirovel.android.core.modulesportal.licenseinfo.model.LicenseInfo;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import java.util.List;

public interface LicenseInfoListener {

  void onStatus(NewsEvent newsEvent);

  void onLicensesLoaded(List<LicenseInfo> licenses);

  void onFailure(ErrorResponse errorResponse, String payload);
}
