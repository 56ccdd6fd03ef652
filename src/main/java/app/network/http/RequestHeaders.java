package app.network.http;

import com.mirovel.android.core.configuration.model.Configuration;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers every request of the network layer sends: the portal configuration's cookie, which
 * the data servers expect along with their requests.
 */
public final class RequestHeaders {
    /** The current headers; a header with an empty value is left out. */
    public List<NameValue> get() {
        List<NameValue> headers = new ArrayList<>();
        String cookie = Configuration.getCookie();
        if (cookie != null && !cookie.isEmpty()) {
            headers.add(NameValue.create("Cookie", cookie));
        }
        return headers;
    }
}
