package com.mirovel.android.core.view.linechart.datamodel;

/**
 * One point of a line chart: a value at a time (epoch milliseconds). The index is the point's
 * position on an evenly spaced x axis, or -1 when the x position comes from the time.
 */
public class ChartData {

    private double value;
    private long date;
    private int index = -1;

    public ChartData(double value, long date) {
        this.value = value;
        this.date = date;
    }

    public static ChartData create(double value, long date) {
        return new ChartData(value, date);
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /** Epoch milliseconds. */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "ChartData{value=" + value + ", date=" + date + ", index=" + index + "}";
    }
}
