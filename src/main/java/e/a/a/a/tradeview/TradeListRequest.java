package e.a.a.a.tradeview;

import org.json.JSONException;

import app.resources2.base.BaseRequest;
import app.resources2.common.network.RequestUrl;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.service.request.HttpMethod;
import app.resources2.service.request.ResponseStatus;

/**
 * The authorized GET of a trade list ({baseURL}[path]) that the stock and contract list loaders
 * send. A reply that parses is stored; when a later request fails (or its reply doesn't parse),
 * the stored list is delivered instead, and with none a response carrying the error.
 *
 * @param <R> the loader's response type
 */
abstract class TradeListRequest<R> extends BaseRequest {

  private final String name;
  private final String path;

  /** [name] is also the key of the stored reply, so each list needs its own. */
  TradeListRequest(String name, String path) {
    this.name = name;
    this.path = path;
  }

  /** The response of a list reply; throws when the text is no such reply. */
  abstract R parse(String text) throws JSONException;

  /** A response that carries only [error]. */
  abstract R failure(String error);

  abstract boolean hasError(R response);

  abstract void deliver(R response);

  @Override
  public String getName() {
    return name;
  }

  @Override
  protected RequestUrl getUrl() {
    return RequestUrl.builder(portal().getBaseUrl(), path).build();
  }

  @Override
  protected HttpMethod getMethod() {
    return HttpMethod.CLOUD_GET_AUTHORIZATION;
  }

  @Override
  protected void onSuccess(ErrorResponse response, String text) {
    R result;
    try {
      result = parse(text);
    } catch (Exception e) {
      fallBack(ResponseStatus.FAIL_PARSE.name());
      return;
    }
    if (!hasError(result)) getCache().save(text);
    deliver(result);
  }

  @Override
  protected void onFailure(ErrorResponse response, String text) {
    fallBack(response.getMessage().isEmpty() ? response.getStatus().name() : response.getMessage());
  }

  // Gives the stored list, or with none (or an unreadable one) a response carrying [error].
  private void fallBack(String error) {
    String stored = getCache().read();
    if (!stored.isEmpty()) {
      try {
        deliver(parse(stored));
        return;
      } catch (Exception ignored) {
        // An unreadable stored copy counts as none.
      }
    }
    deliver(failure(error));
  }
}
