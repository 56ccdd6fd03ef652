package app.trade.request;

import com.mirovel.android.core.configuration.trademodel.TradeUser;
import com.mirovel.android.core.modulestrade.model.data.ValueHolder;
import com.mirovel.android.core.utilities.fxml.FXMLException;
import com.mirovel.android.core.utilities.fxml.XmlElement;

/**
 * Handles fxml responses from server.
 *
 * @param <T> the return type parsed from xml response.
 */
public abstract class FxmlTradeRequest<T> {
    private String             xmlText;
    private ValueHolder<T>     result;
    private TradeUser tradeConfig;

    /**
     * Constructs fxml trade request with credentials and response body.
     *
     * @param tradeConfig the credentials to use
     * @param xmlText     the body of the response.
     */
    public FxmlTradeRequest(TradeUser tradeConfig, String xmlText) {
        this.tradeConfig = tradeConfig;
        this.xmlText = xmlText;
    }

    /**
     * Parses the response using {@link XmlElement} and maps the values to the result.
     *
     * @return response wrapper with parsed values.
     * @throws FXMLException if response is not valid.
     */
    public ValueHolder<T> execute() throws FXMLException {
        XmlElement root = XmlElement.parse2(xmlText, "FXTrade");

        result = ValueHolder.create(root.getTextOrDefault("MSG", ""),
                    root.getTextOrDefault("INFOMSG", ""),
                    root.getTextOrDefault("ERROR_ID", ""),
                    root.getTextOrDefault("Cookie", ""),
                    root.getTextOrDefault("CLIENTIP", ""),
                    root.getTextOrDefault("TOKEN", ""),
                    root.getTextOrDefault("HASH", ""),
                    root.getDouble("BACKOFFICE_DELAY", 0.0),
                    root.getDouble("TOTAL_DELAY", 0.0));

        result.setData(parseResponse(root));
        if (root.hasChild("ExtraParams")) {
            result.setExtraParams(root.child("ExtraParams"));
        }
        if (tradeConfig != null) {
            tradeConfig.update(result);
        }

        return result;
    }

    /**
     * Parses xml into an object generic type.
     *
     * @param response the xml response
     * @return the object
     * @throws {@link FXMLException} if the parsing process fails
     */
    protected abstract T parseResponse(XmlElement response) throws FXMLException;
}
