/*
 * Posts a trade log form to the tradeLog path of the mobile server URL, using a generic POST and
 * the unencrypted mobile server type. It notifies an optional TradeLogCallback when the request
 * ends. Callers get an injected instance from create, then set the trader name, reference text and
 * packet list before it is executed. When the body is built, a blank trader name or reference text
 * is filled from the current trade session.
 */
package e.a.a.a.tradelog;

import com.mirovel.android.core.modulestrade.model.SubAccountList;
import com.mirovel.android.core.configuration.trademodel.TradeAccountList;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.logging.Logger;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.ServerType;
import app.resources2.service.request.HttpMethod;
import okhttp3.FormBody;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;
import app.resources2.util.text.SessionChecks;

public class TradeLogRequest extends BaseRequest {
  private TradeLogCallback listener;

  private String traderName;

  private String referenceText;

  private String packetList;

  protected TradeLogRequest() {
  }

  public static TradeLogRequest create() {
    TradeLogComponent.Builder builder = TradeLogComponent.builder();
    builder.application(MirovelCore.module());
    builder.module(MirovelCore.requestModule());
    return builder.build().get();
  }

  @Override protected void onStart(NewsEvent newsEvent) {
    Logger.debug("TradeLogRequest", "Start");
  }

  @Override protected void onSuccess(ErrorResponse errorResponse, String message) {
    // Success and failure both end in onComplete; only the failure message is logged.
    if (listener != null) listener.onComplete();
  }

  @Override protected void onFailure(ErrorResponse errorResponse, String message) {
    Logger.debug("TradeLogRequest", message);
    if (listener != null) listener.onComplete();
  }

  private String resolveTraderName() {
    // A non-empty explicit name wins. Otherwise the session's account code is used, or an empty
    // string when the session has no account info.
    if (SessionChecks.isNotEmpty((CharSequence) traderName)) return traderName;

    if (!TradeAccountList.isNullOrEmpty(getTradeSession().getAccountInfo())) {
      return getTradeSession().getAccountInfo().getCode();
    }
    return "";
  }

  private String referenceText() {
    // Same fallback order as the trader name, but it uses the session's sub-account name.
    if (SessionChecks.isNotEmpty((CharSequence) referenceText)) return referenceText;

    if (!SubAccountList.isNullOrEmpty(getTradeSession().getSubAccountList())) {
      return getTradeSession().getSubAccountList().getName();
    }
    return "";
  }

  public void setCallback(TradeLogCallback listener) {
    this.listener = listener;
  }

  public void setTraderName(String traderName) {
    this.traderName = traderName;
  }

  public void setReferenceText(String referenceText) {
    this.referenceText = referenceText;
  }

  public void setPacketList(String packetList) {
    this.packetList = packetList;
  }

  @Override protected RequestUrl getUrl() {
    return RequestUrl.of(getServerConfig().getMobileServerUrl(), "tradeLog");
  }

  @Override protected HttpMethod getMethod() {
    return HttpMethod.GENERIC_POST;
  }

  @Override protected ServerType getServerType() {
    return ServerType.MOBILE_SERVER_NOT_ENCRYPTED;
  }

  @Override protected FormBody getBody() {
    FormBody.Builder modelBuilder = new FormBody.Builder();
    // The packet list is added only when non-empty, while tradername and reftext are always sent.
    // For example, with no packet list and no session account, the form has tradername="" and
    // reftext="" and nothing else.
    if (SessionChecks.isNotEmpty((CharSequence) packetList)) {
      modelBuilder.add("tradername", resolveTraderName());
      modelBuilder.add("paketlist", packetList);
      modelBuilder.add("reftext", referenceText());
    } else {
      modelBuilder.add("tradername", resolveTraderName());
      modelBuilder.add("reftext", referenceText());
    }
    return modelBuilder.build();
  }

  @Override public String getName() {
    return "TradeLogRequest";
  }
}
