package app.modules.symbolsignals.model;

import app.core.lib.data.market.symbol.broker.ValueFormat;
import app.modules.symbolsignals.request.BrokerDistributionRequest;
import app.resources2.common.date.FDate;
import com.mirovel.android.core.configuration.model.SortDirection;

/**
 * What the broker list asks for: its days, the figure and the order. Its source is that question,
 * its key the kind of item it shows (the list).
 */
public class GroupState {
    private SortDirection sortDirection = SortDirection.DESCENDING;
    private ValueFormat valueFormat = ValueFormat.NET_AMOUNT;
    private FDate startDate;
    private FDate endDate;

    public static GroupState create() {
        return new GroupState();
    }

    public void setSortDirection(SortDirection sortDirection) {
        this.sortDirection = sortDirection == null ? SortDirection.DESCENDING : sortDirection;
    }

    public void setValueFormat(ValueFormat valueFormat) {
        this.valueFormat = valueFormat == null ? ValueFormat.NET_AMOUNT : valueFormat;
    }

    public void setStartDate(FDate startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(FDate endDate) {
        this.endDate = endDate;
    }

    public SignalOption getSource() {
        return new SignalOption(startDate, endDate, valueFormat.getValue(), sortDirection);
    }

    public String getKeyId() {
        return BrokerDistributionRequest.Type.LIST.getId();
    }
}
