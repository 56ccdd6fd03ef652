package lib.platform.android.core.modules.alarm.fcm.model;

import app.base.common.resources.modules.alarm.component.model.CriteriaItem;
import app.base.common.resources.modules.alarm.component.model.IndicatorItem;
import app.mobile.sdk.core.alarm.fcm.service.model.AlarmType;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An alarm of the push alarm service: its id (once stored), the symbol, the type, and for price
 * alarms the watched price, the comparison and the value (as text).
 */
public class FcmAlarmItem {

    private final String id;
    private final Symbol symbol;
    private final String symbolCode;
    private final CriteriaItem criteria;
    private final IndicatorItem indicator;
    private final AlarmType type;
    private final String price;

    protected FcmAlarmItem(String id, Symbol symbol, String symbolCode, CriteriaItem criteria,
                           IndicatorItem indicator, AlarmType type, String price) {
        this.id = id == null ? "" : id;
        this.symbol = symbol == null ? Symbol.EMPTY : symbol;
        this.symbolCode = symbolCode == null ? this.symbol.getCode() : symbolCode;
        this.criteria = criteria == null ? CriteriaItem.NONE : criteria;
        this.indicator = indicator == null ? IndicatorItem.NONE : indicator;
        this.type = type == null ? AlarmType.PRICE : type;
        this.price = price == null ? "" : price;
    }

    /**
     * A new (not yet stored) alarm.
     */
    public static FcmAlarmItem create(Symbol symbol, CriteriaItem criteria, IndicatorItem indicator, AlarmType type, String value) {
        return new FcmAlarmItem("", symbol, symbol == null ? "" : symbol.getCode(), criteria, indicator, type, value);
    }

    /**
     * Reads a stored alarm {id, symbol, type, field, operator, value}; symbol is the alarm's symbol
     * as the app knows it (Symbol.EMPTY when unknown).
     */
    public static FcmAlarmItem createFromJSON(JSONObject json, Symbol symbol) {
        return new FcmAlarmItem(json.optString("id", ""), symbol, json.optString("symbol", ""),
                CriteriaItem.fromOperator(json.optString("operator", "")),
                IndicatorItem.fromField(json.optString("field", "")),
                AlarmType.fromValue(json.optString("type", "")), json.optString("value", ""));
    }

    /**
     * The body the alarm service stores: {symbol, mobileCode, type, field, operator, value}.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (!id.isEmpty()) {
            json.put("id", id);
        }
        json.put("symbol", symbolCode);
        json.put("mobileCode", symbol.getMobileCode());
        json.put("type", type.getValue());
        json.put("field", indicator.getField());
        json.put("operator", criteria.getOperator());
        json.put("value", price);
        return json;
    }

    public String getId() {
        return id;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public CriteriaItem getCriteria() {
        return criteria;
    }

    public IndicatorItem getIndicator() {
        return indicator;
    }

    public AlarmType getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public boolean isNewsAlarm() {
        return type == AlarmType.NEWS;
    }

    public boolean isSignalAlarm() {
        return type == AlarmType.SIGNAL;
    }
}
