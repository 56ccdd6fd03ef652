/*
 * A network Request that reports its company-profile outcomes to a settable listener.
 */
package app.resources2.modules.companyprofile.request;

import app.resources2.service.request.Request;

public interface CompanyRequest extends Request {
  void setListener(CompanyProfileListener listener);
}
