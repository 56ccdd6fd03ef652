package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Color;
import android.graphics.Typeface;

import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider;

/** Settings of the labels of one axis (values on Y, times on X). Setters return this. */
public class PropertyLabel {

    /** Y labels: START draws them left of the plot, END right of it. X labels are always below. */
    public enum LabelGravity { START, CENTER, END }

    /** OUTSIDE keeps labels out of the plot (the plot shrinks), INSIDE draws them over it. */
    public enum LabelPlacement { INSIDE, OUTSIDE }

    /** Text position against the label's point: before it, centred on it, or after it. */
    public enum LabelAlligment { START, CENTER, END }

    public int numberOfLabels = 5;
    public LabelGravity labelGravity = LabelGravity.END;
    public LabelPlacement labelPlacement = LabelPlacement.OUTSIDE;
    public LabelAlligment labelAlligment = LabelAlligment.CENTER;
    public LabelDisplayProvider<?> labelDisplayProvider;
    public int marginDistanceToAxis;
    public int textColor = Color.GRAY;
    public Typeface textFont;
    public int textSize = 30;
    public boolean shouldNormalizeData;
    public boolean drawStart = true;
    public boolean drawEnd = true;
    public boolean enableStartEndMargin;

    public PropertyLabel setNumberOfLabels(int numberOfLabels) {
        this.numberOfLabels = Math.max(0, numberOfLabels);
        return this;
    }

    public PropertyLabel setLabelGravity(LabelGravity labelGravity) {
        this.labelGravity = labelGravity;
        return this;
    }

    public PropertyLabel setLabelPlacement(LabelPlacement labelPlacement) {
        this.labelPlacement = labelPlacement;
        return this;
    }

    public PropertyLabel setLabelAlligment(LabelAlligment labelAlligment) {
        this.labelAlligment = labelAlligment;
        return this;
    }

    public PropertyLabel setLabelDisplayProvider(LabelDisplayProvider<?> labelDisplayProvider) {
        this.labelDisplayProvider = labelDisplayProvider;
        return this;
    }

    public PropertyLabel setMarginDistanceToAxis(int marginDistanceToAxis) {
        this.marginDistanceToAxis = marginDistanceToAxis;
        return this;
    }

    public PropertyLabel setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public PropertyLabel setTextFont(Typeface textFont) {
        this.textFont = textFont;
        return this;
    }

    public PropertyLabel setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Rounds the Y range out to whole label steps so the labels read as round numbers. */
    public PropertyLabel setShouldNormalizeData(boolean shouldNormalizeData) {
        this.shouldNormalizeData = shouldNormalizeData;
        return this;
    }

    public PropertyLabel setDrawStart(boolean drawStart) {
        this.drawStart = drawStart;
        return this;
    }

    public PropertyLabel setDrawEnd(boolean drawEnd) {
        this.drawEnd = drawEnd;
        return this;
    }

    /** Keeps the first and last X labels inside the chart instead of centring them on their point. */
    public PropertyLabel setEnableStartEndMargin(boolean enableStartEndMargin) {
        this.enableStartEndMargin = enableStartEndMargin;
        return this;
    }

    @SuppressWarnings("unchecked")
    public String text(Object value) {
        if (labelDisplayProvider == null) {
            return String.valueOf(value);
        }
        String text = ((LabelDisplayProvider<Object>) labelDisplayProvider).getLabel(value);
        return text == null ? "" : text;
    }
}
