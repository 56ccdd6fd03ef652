/*
 * Outcome channel that CompanyRequestImpl calls when its request starts, succeeds or fails; it
 * mirrors CompanyProfileCallback method for method.
 */
package app.resources2.modules.companyprofile.request;

import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

public interface CompanyProfileListener {
  void onError(NewsEvent event);
  void onSuccess(ErrorResponse error, CompanyEntity data);
  void onFailure(ErrorResponse error);
}
