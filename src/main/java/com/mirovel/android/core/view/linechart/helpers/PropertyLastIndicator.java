/*
 * Holds the settings of the last-value marker as public fields with setters that store the value
 * unchanged and return this, so calls chain, e.g. setLineColor(c).setShowLabel(false). The text
 * method turns a value into the tag's text, through the provider when one is set.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Color;
import android.graphics.Typeface;

import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider;

/** Settings of the marker of the last value: a line across the plot and a value tag. */
public class PropertyLastIndicator {

    /** Side of the plot the value tag is drawn on. */
    public enum IndicatorGravity { START, END }

    /**
     * Colours are ARGB ints as used by android.graphics.Color.
     */
    public int backgroundColor = Color.DKGRAY;
    public int lineColor = Color.DKGRAY;
    public LabelDisplayProvider<?> labelDisplayProvider;
    public int labelTextSize = 30;
    public int labelTextColor = Color.WHITE;
    /**
     * Sizes and paddings are plain ints; unlike the grid and label counts, their setters apply no
     * lower bound, so a negative value is stored as given.
     */
    public int labelPaddingVertical = 4;
    public int labelPaddingHorizontal = 4;
    public Typeface labelTypeface;
    public int lineStrokeWidth = 2;
    /**
     * By default the indicator and its tag are both drawn, the tag at END and not on the plot.
     */
    public IndicatorGravity indicatorGravity = IndicatorGravity.END;
    public boolean showLabel = true;
    public boolean draw = true;
    public boolean drawOnPlot;

    public PropertyLastIndicator setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public PropertyLastIndicator setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public PropertyLastIndicator setLabelDisplayProvider(LabelDisplayProvider<?> labelDisplayProvider) {
        this.labelDisplayProvider = labelDisplayProvider;
        return this;
    }

    public PropertyLastIndicator setLabelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
        return this;
    }

    public PropertyLastIndicator setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        return this;
    }

    public PropertyLastIndicator setLabelPaddingVertical(int labelPaddingVertical) {
        this.labelPaddingVertical = labelPaddingVertical;
        return this;
    }

    public PropertyLastIndicator setLabelPaddingHorizontal(int labelPaddingHorizontal) {
        this.labelPaddingHorizontal = labelPaddingHorizontal;
        return this;
    }

    public PropertyLastIndicator setLabelTypeface(Typeface labelTypeface) {
        this.labelTypeface = labelTypeface;
        return this;
    }

    public PropertyLastIndicator setLineStrokeWidth(int lineStrokeWidth) {
        this.lineStrokeWidth = lineStrokeWidth;
        return this;
    }

    public PropertyLastIndicator setIndicatorGravity(IndicatorGravity indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    /** Whether the value tag is drawn. */
    public PropertyLastIndicator setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }

    /** Whether the indicator is drawn at all. */
    public PropertyLastIndicator setDraw(boolean draw) {
        this.draw = draw;
        return this;
    }

    /** true draws the tag over the plot's edge, false in the label column beside it. */
    public PropertyLastIndicator setDrawOnPlot(boolean drawOnPlot) {
        this.drawOnPlot = drawOnPlot;
        return this;
    }

    /**
     * The cast is needed because a LabelDisplayProvider<?> cannot accept any argument; the caller
     * must pass a value of the type the provider was made for.
     */
    @SuppressWarnings("unchecked")
    public String text(Object value) {
        // Without a provider the value's own string is used, e.g. 12.5 gives "12.5" and null gives
        // "null".
        if (labelDisplayProvider == null) {
            return String.valueOf(value);
        }
        String text = ((LabelDisplayProvider<Object>) labelDisplayProvider).getLabel(value);
        // A null from the provider becomes "", so this method never returns null.
        return text == null ? "" : text;
    }
}
