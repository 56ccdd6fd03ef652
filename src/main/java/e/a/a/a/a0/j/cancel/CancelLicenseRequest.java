/*
 * Sends a license cancellation for one broker and account and reports the outcome to a listener.
 * create() gets an injected instance through CancelLicenseComponent using the app-wide modules.
 * The caller then sets the listener and both codes before the request runs, because getUrl builds
 * the path from the fields at the time it is called. The request goes out with
 * HttpMethod.GENERIC_GET_DELETE and no body, and each outcome reaches the listener only if one is
 * set.
 */
package e.a.a.a.a0.j.cancel;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.logging.Logger;
import app.resources2.service.request.HttpMethod;
import okhttp3.RequestBody;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.util.text.SessionChecks;

public class CancelLicenseRequest extends BaseRequest{

	private CancelLicenseCallback listener;

	protected CancelLicenseRequest() {}
	  
	public static CancelLicenseRequest create() {
		CancelLicenseComponent.Builder builder = CancelLicenseComponent.builder();
		builder.appDependencies(MirovelCore.module());
		builder.networkModule(MirovelCore.networkModule());
		return builder.build().get();
  }
	
	private String brokerCode;
	
	private String accountCode;

	public void setListener(CancelLicenseCallback listener) {
		this.listener = listener;
	}

	public void setBrokerCode(String brokerCode) {
		this.brokerCode = brokerCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}
	
	/**
	 * An empty code still leaves its slot, so broker "B1" with no account gives
	 * "broker/licenses/B1/", and no broker with account "A9" gives "broker/licenses//A9".
	 */
	private String buildPath() {
		StringBuilder builder = new StringBuilder();
		builder.append("broker");
		builder.append("/");
		
		builder.append("licenses");
		builder.append("/");
		{
			builder.append((SessionChecks.isEmpty(brokerCode) ? "" : brokerCode));
			builder.append("/");
		}
		{
			builder.append((SessionChecks.isEmpty(accountCode) ? "" : accountCode));
		}
		
		
		return builder.toString();
	}
	
	@Override
	public RequestUrl getUrl() {
		return RequestUrl.of(getServerConfig().getBaseUrl(), buildPath());
	}
	  
  @Override
	protected void onStart(NewsEvent newsEvent) {
		Logger.info("CancelLicenseRequest", "Start");
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GENERIC_GET_DELETE;
	}
  
  @Override
  protected void onSuccess(ErrorResponse response, String url) {
	    if (listener != null) {
	      listener.onSuccess(response);
	    }
	}
  /**
   * The failure response is not passed on; the listener only learns that an error happened.
   */
  @Override
  protected void onFailure(ErrorResponse response, String url) {
	    if (listener != null) {
	      listener.onError();
	    }
	}
  
  @Override
  public RequestBody getBody() {
  	return null;
  }
  @Override
  public String getName() {
		return "CancelLicenseRequest";
	}
  
}
