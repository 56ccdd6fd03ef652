/*
 * Fetches signals for one or more symbols and parses the JSON array reply into Signal objects for
 * a Listener. The size of the symbol list decides the shape of the request: one symbol supplies
 * the cloud code for the endpoint, while several are joined into a symbols parameter. Errors and
 * news events skip parsing and go straight to the listener.
 */
package app.signals.request;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.signals.model.Signal;

import app.resources2.MirovelCore;
import app.network.http.OrderModelFactory;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SignalListRequest extends SignalRequest {

  private Listener listener;

  private List<Symbol> symbols = new ArrayList<>();

  SignalListRequest() {
  }

  /**
   * Instances come from SignalRequestFactory so that their dependencies are injected. The
   * package-private constructor alone yields an uninjected request.
   */
  public static SignalListRequest newRequest() {
    SignalRequestFactory.Builder builder = SignalRequestFactory.builder();
    builder.setComponent(MirovelCore.module());
    builder.setModule(MirovelCore.getModuleA());
    return builder.build().create();
  }

  // Cloud codes of all symbols, separated by "~"
  private String joinCloudCodes() {
    if (symbols != null) {
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < symbols.size(); i++) {
        stringBuilder.append(symbols.get(i).getCloudCode());
        if (i != symbols.size() - 1) {
          stringBuilder.append("~");
        }
      }
      return stringBuilder.toString();
    }
    return "";
  }

  @Override
  protected String getCloudCode() {
    // With one symbol whose cloud code is X, this returns X. With none or several it returns null,
    // so the endpoint carries no code.
    return (symbols.size() == 1) ? symbols.get(0).getCloudCode() : null;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setSymbols(List<Symbol> symbols) {
    this.symbols = symbols;
  }

  @Override
  protected void handleResponse(ErrorResponse response, String data) {
    try {
      List<Signal> signals = new ArrayList<>();
      // The listener gets the list only after every element has parsed, and an empty array
      // delivers an empty list. Any JSONException passes the raw data to handleParseError, and
      // onSignals is not called.
      JSONArray array = new JSONArray(data);
      for (int i = 0; i < array.length(); i++) {
        Signal signal = Signal.createFromJSON(getContext(), array.getJSONObject(i));
        signals.add(signal);
      }
      listener.onSignals(signals);
    } catch (JSONException e) {
      e.printStackTrace();
      handleParseError(data);
    }
  }

  @Override
  protected void addParams(OrderModelFactory.Builder params) {
    // A single symbol is already in the endpoint, so the parameter is added only for two or more.
    // For example, symbols A, B and C give symbols=A~B~C.
    if (symbols.size() > 1) {
      params.put("symbols", joinCloudCodes());
    }
  }

  @Override
  protected void handleErrorResponse(ErrorResponse response, String message) {
    listener.onResponse(response);
  }

  @Override
  protected void handleNewsEvent(NewsEvent cacheEvent) {
    listener.onError(cacheEvent);
  }

  @Override
  public String getRequestName() {
    return "SignalListRequest";
  }

  public interface Listener {
    void onError(NewsEvent error);

    void onResponse(ErrorResponse response);

    void onSignals(List<Signal> response);
  }
}
