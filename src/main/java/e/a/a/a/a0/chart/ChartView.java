/*
 * Receives chart entries from the presenter: a whole series at once, or a single point.
 */
package e.a.a.a.a0.chart;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import java.util.List;

public interface ChartView {
    void showCharts(List<ChartData> points);
    void showChart(ChartData point);
}
