package app.signals.request;

import com.mirovel.android.tebyatirim.modules.evaluationtest.EvaluationTestInteractor;
import app.network.http.OrderModelFactory;
import app.resources2.common.network.ServerType;
import app.network.http.SymbolDetailTab;

import java.util.HashSet;
import java.util.Set;

/**
 * Base for signal requests. Subclasses supply the cloud code, which picks the endpoint path, and
 * any extra query parameters.
 */
public abstract class SignalRequest extends EvaluationTestInteractor {

  private Set<String> fields = new HashSet<>();

  public SignalRequest() {
  }

  // A single symbol is addressed in the path, several are sent as a parameter
  @Override
  protected final SymbolDetailTab getEndpoint() {
    String cloudCode = getCloudCode();
    // For example, cloud code "X" gives base URL + "signals/X"; null gives base URL + "signals".
    return SymbolDetailTab.of(getServer().getBaseUrl() + "signals" + ((cloudCode == null) ? "" : ("/" + cloudCode)));
  }

  @Override
  protected final ServerType getServerType() {
    return ServerType.MOBILE_SERVER_VERTX;
  }

  @Override
  protected final OrderModelFactory getParams() {
    OrderModelFactory.Builder builder = OrderModelFactory.builder();
    // The "fields" parameter is sent only when at least one field is set. Subclass parameters are
    // added after it.
    if (!joinFields().isEmpty()) {
      builder.put("fields", joinFields());
    }
    addParams(builder);
    return builder.build();
  }

  /**
   * Joins fields with commas and drops the trailing one, so {"a","b"} gives "a,b" in set order.
   * Both an empty and a null set give "".
   */
  private String joinFields() {
    if (fields != null) {
      StringBuilder stringBuilder = new StringBuilder();
      for (String item : fields) {
        stringBuilder.append(item).append(",");
      }
      String result = stringBuilder.toString();
      return result.isEmpty() ? "" : result.substring(0, result.length() - 1);
    }
    return "";
  }

  /**
   * One name per request object: the manager keeps calls by name, and the loads of two screens at
   * once (the broker list's two tabs) must not cancel each other.
   */
  @Override
  public String getRequestName() {
    return super.getRequestName() + "@" + System.identityHashCode(this);
  }

  protected abstract void addParams(OrderModelFactory.Builder params);

  protected abstract String getCloudCode();
}
