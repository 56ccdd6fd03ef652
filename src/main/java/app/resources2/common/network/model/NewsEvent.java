package app.resources2.common.network.model;

/** A step in the life of a portal request, reported to the request as it happens. */
public final class NewsEvent {
    public enum Type { START, SUCCESS, FAILURE, CANCEL }

    private final Type type;
    private final String requestName;

    public NewsEvent(Type type, String requestName) {
        this.type = type;
        this.requestName = requestName;
    }

    public Type getType() {
        return type;
    }

    public String getRequestName() {
        return requestName;
    }

    @Override
    public String toString() {
        return requestName + ":" + type;
    }
}
