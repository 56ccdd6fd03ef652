/*
 * Fetches the portal's labels with a plain GET from the URL stored under the labelsURL property,
 * sending the cached last-modified value as If-Modified-Since. A parsed response replaces the
 * portal labels, reaches the callback and is saved to the cache. On failure, the stored labels are
 * used when a cache exists. create builds and injects an instance through
 * LabelRequestProviderImpl.
 */
package app.resources2.modules.label;

import com.mirovel.android.core.utilities.model.NameValue;

import app.resources2.MirovelCore;
import app.resources2.base.BaseRequest;
import app.resources2.service.request.HttpMethod;
import okhttp3.RequestBody;
import app.resources2.common.network.RequestUrl;
import app.resources2.service.request.ResponseStatus;
import app.resources2.common.network.model.ErrorResponse;
import app.resources2.common.network.model.NewsEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelRequest extends BaseRequest {

  private LabelCallback callback;

  @Override
  protected RequestUrl getUrl() {
    // A null or empty labelsURL cancels the request and reports FAIL_URL to the callback from
    // inside getUrl.
    if (portal().get("labelsURL") == null || portal().get("labelsURL").length() == 0) {
      cancel();
      ensureCallback();
      callback.onError(ResponseStatus.FAIL_URL);
    }
    return RequestUrl.fromUrl(portal().get("labelsURL"));
  }

  @Override
  protected HttpMethod getMethod() {
    return HttpMethod.GENERIC_GET;
  }

  public void setCallback(LabelCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void onFailure(ErrorResponse error, String text) {
    ensureCallback();
    // fall back to the stored labels when a cached copy exists
    if (getCache().hasCache()) {
      callback.onLabelsLoaded(portal().getLabels());
    } else {
      callback.onError(error.getStatus());
    }
  }

  @Override
  protected void onStart(NewsEvent event) {
    // Nothing is reported at start; this only checks that setCallback was called.
    ensureCallback();
  }

  @Override
  protected void onSuccess(ErrorResponse error, String text) {
    ensureCallback();
    try {
      Labels labels = Labels.createFromJSON(new JSONObject(text));
      // The portal copy is updated before the callback runs, so code that reads portal labels
      // inside onLabelsLoaded sees the new set.
      portal().setLabels(labels);
      callback.onLabelsLoaded(labels);
      // The cache is written only after a successful parse and callback, and it stores
      // error.getText() rather than the text argument.
      getCache().save(error.getText());
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onError(ResponseStatus.FAIL_PARSE);
    }
  }

  @Override
  protected RequestBody getBody() {
    return null;
  }

  @Override
  protected List<NameValue> getHeaders() {
    List<NameValue> headerList = new ArrayList<>();
    // Sends the cache's last-modified value on every request, so the server can report that the
    // labels have not changed.
    headerList.add(NameValue.create("If-Modified-Since", getCache().getLastModified()));
    return headerList;
  }

  private void ensureCallback() {
    if (callback == null) {
      throw new IllegalStateException("Callback is null. Use setCallback method");
    }
  }

  @Override
  public String getName() {
    return "LabelRequest";
  }

  /**
   * Returns an injected request with no callback; setCallback must follow before it runs.
   */
  public static LabelRequest create() {
    LabelRequestProviderImpl.Builder builder = LabelRequestProviderImpl.builder();
    builder.setApplication(MirovelCore.module());
    builder.setRequestModule(MirovelCore.requestModule());
    return builder.build().get();
  }

}
