package sdk.core.android.base.common.storage;

import org.json.JSONException;

/** A model that storage keeps as a {@link Stringify} text. */
public interface Stringifiable {
    void readFromStringify(Stringify stringify) throws JSONException;

    Stringify writeToStringify() throws JSONException;
}
