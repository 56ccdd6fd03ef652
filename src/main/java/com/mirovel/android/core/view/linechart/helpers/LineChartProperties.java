/*
 * Groups every chart setting into one final object per area: the grid lines and labels of each
 * axis, the last-value indicator and the data line.
 */
package com.mirovel.android.core.view.linechart.helpers;

/** All settings of a LineChart, reached through LineChart.properties(). */
public class LineChartProperties {

    /**
     * Each field is created once here and never replaced, so its accessor always returns the same
     * live instance and changes made through it last.
     */
    private final PropertyGrid gridX = new PropertyGrid();
    private final PropertyGrid gridY = new PropertyGrid();
    private final PropertyLabel labelX = new PropertyLabel();
    private final PropertyLabel labelY = new PropertyLabel();
    private final PropertyLastIndicator lastIndicator = new PropertyLastIndicator();
    private final PropertyLine line = new PropertyLine();

    public PropertyGrid gridX() {
        return gridX;
    }

    public PropertyGrid gridY() {
        return gridY;
    }

    public PropertyLabel labelX() {
        return labelX;
    }

    public PropertyLabel labelY() {
        return labelY;
    }

    public PropertyLastIndicator lastIndicator() {
        return lastIndicator;
    }

    public PropertyLine line() {
        return line;
    }
}
