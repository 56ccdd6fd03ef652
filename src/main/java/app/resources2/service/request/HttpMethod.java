package app.resources2.service.request;

/**
 * How a portal request is sent: the HTTP verb, and whether it carries the portal authorization
 * header.
 */
public enum HttpMethod {
    GENERIC_GET("GET", false),
    GENERIC_POST("POST", false),
    GENERIC_POST_JSON("POST", false),
    GENERIC_GET_DELETE("DELETE", false),
    CLOUD_GET_AUTHORIZATION("GET", true);

    private final String verb;
    private final boolean authorized;

    HttpMethod(String verb, boolean authorized) {
        this.verb = verb;
        this.authorized = authorized;
    }

    public String getVerb() {
        return verb;
    }

    /** True when the request carries the "Authorization" header of the portal settings. */
    public boolean isAuthorized() {
        return authorized;
    }
}
