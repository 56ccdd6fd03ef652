/*
 * UI side of label loading, notified through the presenter's posted tasks after labels load or
 * fail.
 */
package app.resources2.modules.label;

import app.resources2.service.request.ResponseStatus;

public interface LabelView {
  void onLabelsLoaded();
  void onError(ResponseStatus status);
}
