package com.mirovel.android.core.modulestrade.model.data;

import com.mirovel.android.core.utilities.fxml.XmlElement;

/**
 * One reply of the FXML trade server (root {@code <FXTrade>}): its message fields, the session
 * cookie and token the server handed out, the delays it reported, the parsed data and the optional
 * {@code <ExtraParams>} element.
 *
 * @param <T> the type of the parsed data
 */
public class ValueHolder<T> {

    private final String msg;
    private final String infoMsg;
    private final String errorId;
    private final String cookie;
    private final String clientIp;
    private final String token;
    private final String hash;
    private final double backofficeDelay;
    private final double totalDelay;
    private T data;
    private XmlElement extraParams;

    protected ValueHolder(String msg, String infoMsg, String errorId, String cookie, String clientIp, String token,
                          String hash, double backofficeDelay, double totalDelay) {
        this.msg = msg;
        this.infoMsg = infoMsg;
        this.errorId = errorId;
        this.cookie = cookie;
        this.clientIp = clientIp;
        this.token = token;
        this.hash = hash;
        this.backofficeDelay = backofficeDelay;
        this.totalDelay = totalDelay;
    }

    public static <T> ValueHolder<T> create(String msg, String infoMsg, String errorId, String cookie, String clientIp,
                                            String token, String hash, double backofficeDelay, double totalDelay) {
        return new ValueHolder<>(msg, infoMsg, errorId, cookie, clientIp, token, hash, backofficeDelay, totalDelay);
    }

    public String getMsg() {
        return msg;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getCookie() {
        return cookie;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getToken() {
        return token;
    }

    public String getHash() {
        return hash;
    }

    public double getBackofficeDelay() {
        return backofficeDelay;
    }

    public double getTotalDelay() {
        return totalDelay;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The {@code <ExtraParams>} element of the reply; null when the reply had none. */
    public XmlElement getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(XmlElement extraParams) {
        this.extraParams = extraParams;
    }
}
