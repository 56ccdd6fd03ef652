package app.modules.symbolsignals.model;

import app.lib.core.data.api.broker.model.SymbolBrokerSingleData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of a symbol's broker distribution list: its brokers, in the order the service sorted them. */
public class SignalListPage {
    private final List<SymbolBrokerSingleData> dataList;

    public SignalListPage(List<SymbolBrokerSingleData> dataList) {
        this.dataList = dataList;
    }

    /** The page of [item], the list reply to [state]'s question: {data:[{name, buyLot, ...}]}. */
    public static SignalListPage from(SignalItem item, GroupState state) {
        List<SymbolBrokerSingleData> list = new ArrayList<>();
        JSONArray array = item.getJson().optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            if (row != null) list.add(SymbolBrokerSingleData.createFromJSON(row));
        }
        return new SignalListPage(list);
    }

    public List<SymbolBrokerSingleData> getDataList() {
        return dataList;
    }
}
