package app.modules.symbolsignals.model;

import app.core.lib.data.market.symbol.broker.ValueFormat;
import app.modules.symbolsignals.request.BrokerDistributionRequest;
import app.resources2.common.date.FDate;

/**
 * What the top five asks for: its days and the figure, and the colours its brokers are drawn in
 * (in rank order). Its source is that question, its key the kind of item it shows (the top five).
 */
public class BaseView {
    private ValueFormat.Top5 valueFormat = ValueFormat.Top5.NET_AMOUNT;
    private String[] colors = new String[0];
    private FDate startDate;
    private FDate endDate;

    public static BaseView create() {
        return new BaseView();
    }

    public void setValueFormat(ValueFormat.Top5 valueFormat) {
        this.valueFormat = valueFormat == null ? ValueFormat.Top5.NET_AMOUNT : valueFormat;
    }

    public void setColors(String[] colors) {
        this.colors = colors == null ? new String[0] : colors;
    }

    public String[] getColors() {
        return colors;
    }

    public void setStartDate(FDate startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(FDate endDate) {
        this.endDate = endDate;
    }

    public SignalOption getSource() {
        return new SignalOption(startDate, endDate, valueFormat.getValue(), null);
    }

    public String getKeyId() {
        return BrokerDistributionRequest.Type.TOP5.getId();
    }
}
