/*
 * Registers a license for a broker and account, optionally from a start date, and reports the
 * result to a listener. create() gets an injected instance through RegisterLicenseComponent. The
 * caller sets the listener, the codes and the optional calendar before the request is sent,
 * because getUrl builds the path from the current fields. The request uses
 * HttpMethod.GENERIC_POST_JSON but supplies no body, so all its data travels in the path. Each
 * outcome goes to the listener only when one is set.
 */
package e.a.a.a.a0.j.register;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.logging.Logger;
import app.resources2.common.date.FDate;
import app.resources2.service.request.HttpMethod;
import okhttp3.RequestBody;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.util.text.SessionChecks;

public class RegisterLicenseRequest extends BaseRequest{

	private RegisterLicenseCallback listener;

	protected RegisterLicenseRequest() {}
	  
	public static RegisterLicenseRequest create() {
		RegisterLicenseComponent.Builder builder = RegisterLicenseComponent.builder();
		builder.appDependencies(MirovelCore.module());
		builder.networkModule(MirovelCore.networkModule());
		return builder.build().get();
  }
	
	private String brokerCode;

	private String accountCode;
	
	/**
	 * Optional; when null, the from/to range is left off the path.
	 */
	private FDate calendar;

	public void setListener(RegisterLicenseCallback listener) {
		this.listener = listener;
	}

	public void setBrokerCode(String brokerCode) {
		this.brokerCode = brokerCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public void setCalendar(FDate calendar) {
		this.calendar = calendar;
	}
	
	/**
	 * Without a calendar the path is "broker/licenses/<broker>/<account>"; with one it gains
	 * "/from/" plus the calendar formatted with the "YYYYMMDD" pattern, then "/to/" plus a fixed
	 * value. Empty codes keep their slots, so broker "B1" with no account and no calendar yields
	 * "broker/licenses/B1/".
	 */
	private String buildPath() {
    StringBuilder builder = new StringBuilder();
	  builder.append("broker/licenses");
	  builder.append("/");
		{
      builder.append((SessionChecks.isEmpty(brokerCode) ? "" : brokerCode));
      builder.append("/");
		}
		{
      builder.append((SessionChecks.isEmpty(accountCode) ? "" : accountCode));
		}
		if (calendar != null) {
      builder.append("/from/");
      builder.append((SessionChecks.isEmpty(calendar.format("YYYYMMDD")) ? "" : calendar.format("YYYYMMDD")));
		  
      builder.append("/to/");
      builder.append((SessionChecks.isEmpty("20510201") ? "" : "20510201"));
		}
	
		return builder.toString();
	}
	
	@Override
	public RequestUrl getUrl() {
		return RequestUrl.of(getServerConfig().getBaseUrl(), buildPath());
	}
	  

  @Override
	protected void onStart(NewsEvent newsEvent) {
		Logger.info("RegisterLicenseRequest", "Start");
	}
	
	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GENERIC_POST_JSON;
	}

  @Override
  protected void onSuccess(ErrorResponse response, String url) {
	    if (listener != null) {
	      listener.onSuccess(response);
	    }
	}

  /**
   * The failure response is dropped; the listener only learns that an error occurred.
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
		return "RegisterLicenseRequest";
	}
}
