package com.mirovel.android.core.view.linechart.datamodel;

/** Turns an axis or indicator value into the text drawn for it. */
public interface LabelDisplayProvider<T> {

    String getLabel(T value);
}
