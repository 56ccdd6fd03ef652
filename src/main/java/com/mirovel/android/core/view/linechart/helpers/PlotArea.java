package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.RectF;

/** The chart's drawing area (inside the padding) and the plot within it (without the labels). */
public class PlotArea {

    public final RectF rectContainer = new RectF();
    public final RectF rectPlot = new RectF();

    public RectF getRectContainer() {
        return rectContainer;
    }

    public RectF getRectPlot() {
        return rectPlot;
    }
}
