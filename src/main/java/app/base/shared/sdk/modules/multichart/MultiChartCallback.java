package app.base.shared.sdk.modules.multichart;

import com.mirovel.android.core.modulesportal.symboldetail.model.HistoricalPoint;

import java.util.List;
import java.util.Map;

/**
 * Hears {@link MultiChartHelper}: the price history of the shown symbols, keyed by cloud code.
 */
public interface MultiChartCallback {
    void onDetails(Map<String, List<HistoricalPoint>> map);
}
