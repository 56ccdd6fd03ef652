package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Color;

/** Settings of a data line. Setters return this. */
public class PropertyLine {

    public int lineColor = Color.DKGRAY;
    public int lineSize = 3;
    public int fillColor = Color.TRANSPARENT;
    public boolean showAllData = true;

    /** A line of the colour, size pixels wide. */
    public static PropertyLine create(Context context, int color, int size) {
        return new PropertyLine().setLineColor(color).setLineSize(size);
    }

    public PropertyLine setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public PropertyLine setLineSize(int lineSize) {
        this.lineSize = lineSize;
        return this;
    }

    /** Colour of the area under the line; transparent draws no area. */
    public PropertyLine setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    /** With false only the last period given to LineChart.setData is shown. */
    public PropertyLine setShowAllData(boolean showAllData) {
        this.showAllData = showAllData;
        return this;
    }
}
