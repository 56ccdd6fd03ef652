package com.mirovel.android.core.view.linechart.helpers;

/** Layout results of a LineChart, reached through LineChart.helpers(). */
public class LineChartHelpers {

    private final PlotArea plotArea = new PlotArea();

    public PlotArea plotArea() {
        return plotArea;
    }
}
