package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Color;
import android.graphics.PathEffect;

/** Settings of the grid lines of one axis. Setters return this. */
public class PropertyGrid {

    public int numberOfGrid = 5;
    public int colorAll = Color.LTGRAY;
    public Integer colorEnd;
    public int sizeAll = 1;
    public boolean drawStart = true;
    public boolean drawEnd = true;
    public boolean drawGrid = true;
    public PathEffect pathEffectAll;

    public PropertyGrid setNumberOfGrid(int numberOfGrid) {
        this.numberOfGrid = Math.max(0, numberOfGrid);
        return this;
    }

    public PropertyGrid setColorAll(int colorAll) {
        this.colorAll = colorAll;
        return this;
    }

    /** Colour of the last line (the bottom or right edge); the others use colorAll. */
    public PropertyGrid setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
        return this;
    }

    public PropertyGrid setSizeAll(int sizeAll) {
        this.sizeAll = sizeAll;
        return this;
    }

    public PropertyGrid setDrawStart(boolean drawStart) {
        this.drawStart = drawStart;
        return this;
    }

    public PropertyGrid setDrawEnd(boolean drawEnd) {
        this.drawEnd = drawEnd;
        return this;
    }

    /** Whether the lines between the first and the last are drawn. */
    public PropertyGrid setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
        return this;
    }

    public PropertyGrid setPathEffectAll(PathEffect pathEffectAll) {
        this.pathEffectAll = pathEffectAll;
        return this;
    }
}
