/*
 * Request-side result channel for LabelRequest: either the loaded labels or a failure status.
 */
package app.resources2.modules.label;

import app.resources2.service.request.ResponseStatus;

public interface LabelCallback {
  void onLabelsLoaded(Labels labels);
  void onError(ResponseStatus status);
}
