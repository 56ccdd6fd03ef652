package app.resources2.common.network;

/** Which of the settings' servers a portal request goes to. */
public enum ServerType {
    /** The portal (settings key baseURL). */
    PORTAL,
    /** The mobile server (settings key mobileServerURL). */
    MOBILE_SERVER,
    /** The mobile server, replies not encrypted. */
    MOBILE_SERVER_NOT_ENCRYPTED,
    /** The mobile data server (settings key vertxServerURL). */
    MOBILE_SERVER_VERTX
}
