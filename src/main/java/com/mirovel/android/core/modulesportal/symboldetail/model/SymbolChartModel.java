package com.mirovel.android.core.modulesportal.symboldetail.model;

import app.resources2.common.date.FDate;

/**
 * The options of a symbol's price history request: the kind of chart (which decides the fields
 * asked for) and, optionally, the date range (none = the service's default range).
 */
public class SymbolChartModel {

    /**
     * LINE asks for closing prices only; OHLC_WITH_VOLUME for open, high, low, close and volume.
     */
    public enum ChartType {
        LINE("c"),
        OHLC_WITH_VOLUME("o,h,l,c,v");

        private final String fields;

        ChartType(String fields) {
            this.fields = fields;
        }

        public String getFields() {
            return fields;
        }
    }

    private ChartType chartType = ChartType.LINE;
    private FDate start;
    private FDate end;

    public ChartType getChartType() {
        return chartType;
    }

    public void setChartType(ChartType chartType) {
        this.chartType = chartType == null ? ChartType.LINE : chartType;
    }

    public void setRange(FDate start, FDate end) {
        this.start = start;
        this.end = end;
    }

    public void clearRange() {
        start = null;
        end = null;
    }

    public FDate getStart() {
        return start;
    }

    public FDate getEnd() {
        return end;
    }

    public boolean hasRange() {
        return start != null && end != null;
    }
}
