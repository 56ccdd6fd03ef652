package sdk.core.android.base.common.storage.model;

import sdk.core.android.base.common.json.JsonSerializable;

/** Base of models kept as one JSON object (in storage or in settings). */
public abstract class BaseJsonModel implements JsonSerializable {
}
