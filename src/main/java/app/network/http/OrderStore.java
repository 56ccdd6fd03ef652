package app.network.http;

import app.resources2.service.request.HttpMethod;

/** How a request of the network layer is sent: to the trade server, as a form POST. */
public enum OrderStore {
    TRADE_SERVER_POST(HttpMethod.GENERIC_POST);

    private final HttpMethod method;

    OrderStore(HttpMethod method) {
        this.method = method;
    }

    public HttpMethod getMethod() {
        return method;
    }
}
