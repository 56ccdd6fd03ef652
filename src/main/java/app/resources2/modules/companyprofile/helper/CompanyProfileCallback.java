/*
 * Receives the outcomes of a company-profile fetch; CompanyProfilePresenter forwards each request
 * listener event to the matching method here.
 */
package app.resources2.modules.companyprofile.helper;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

public interface CompanyProfileCallback {
  void onError(NewsEvent event);
  void onSuccess(ErrorResponse error, CompanyEntity data);
  void onFailure(ErrorResponse error);
}
