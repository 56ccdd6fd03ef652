/*
 * Draws a main value line plus tagged overlay lines, with a grid, axis labels and a marker for the
 * latest value. The setters only store points and call invalidate, and all the work happens in
 * onDraw. onDraw picks the visible main points, then computes the x and y ranges over every line
 * into fields shared with xPos, yPos and the label code. It then shrinks the plot rect to leave
 * room for outside labels, and paints grid, overlays, main line, labels and indicator in that
 * order. computeRanges must run before layout and drawing, because both read its ranges.
 */
package com.mirovel.android.core.view.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;
import com.mirovel.android.core.view.linechart.helpers.LineChartHelpers;
import com.mirovel.android.core.view.linechart.helpers.LineChartProperties;
import com.mirovel.android.core.view.linechart.helpers.PropertyGrid;
import com.mirovel.android.core.view.linechart.helpers.PropertyLabel;
import com.mirovel.android.core.view.linechart.helpers.PropertyLastIndicator;
import com.mirovel.android.core.view.linechart.helpers.PropertyLine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A line chart of values over time. The main line comes from setData/addData; further lines can be
 * laid over it with addCompareData. The x axis runs from the first point's time to at least
 * first + period (so a day chart keeps room for the rest of the day); points that carry an index
 * are placed by index instead. Y labels show values, X labels times (epoch milliseconds, as Long).
 */
public class LineChart extends View {

    private final LineChartProperties properties = new LineChartProperties();
    private final LineChartHelpers helpers = new LineChartHelpers();
    /**
     * Main points in arrival order. The window filter and the last indicator both take the final
     * element as the latest value.
     */
    private final List<ChartData> data = new ArrayList<>();
    /**
     * Overlays by tag in insertion order, which is also their drawing order, all below the main
     * line.
     */
    private final Map<String, CompareLine> compareLines = new LinkedHashMap<>();
    /**
     * Window length; zero or less turns off both the time-window filter and the minimum x span.
     */
    private long periodMillis;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * Rewritten on every draw by computeRanges; valid for xPos and yPos only after it returned
     * true.
     */
    private double minY;
    private double maxY;
    private double minX;
    private double maxX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    public LineChartProperties properties() {
        return properties;
    }

    public LineChartHelpers helpers() {
        return helpers;
    }

    /** Replaces the main line; the x axis spans at least period units from the first point. */
    public void setData(List<ChartData> points, int period, TimeUnit unit) {
        data.clear();
        if (points != null) {
            data.addAll(points);
        }
        // E.g. period 1 with TimeUnit.DAYS gives 86,400,000 ms.
        periodMillis = unit.toMillis(period);
        invalidate();
    }

    /** Appends a point to the main line (a live update). */
    public void addData(ChartData point) {
        if (point != null) {
            data.add(point);
            invalidate();
        }
    }

    /** Lays another line over the chart, or replaces the one with the same tag. */
    public void addCompareData(String tag, PropertyLine line, List<ChartData> points) {
        // The points are copied, so later edits to the caller's list don't change the drawn
        // overlay; a null list becomes an empty line.
        compareLines.put(tag, new CompareLine(line, points == null ? new ArrayList<ChartData>() : new ArrayList<>(points)));
        invalidate();
    }

    public void removeCompareData(String tag) {
        compareLines.remove(tag);
        invalidate();
    }

    private static final class CompareLine {
        final PropertyLine line;
        final List<ChartData> points;

        CompareLine(PropertyLine line, List<ChartData> points) {
            this.line = line;
            this.points = points;
        }
    }

    private List<ChartData> visibleMainData() {
        // The full list is drawn when showAllData is set, there are no points, there is no period,
        // or the first point carries an index. Otherwise only points within one period before the
        // last point's date are kept, e.g. a one-hour period with the last point at 10:30 keeps
        // points from 09:30 on.
        if (properties.line().showAllData || data.isEmpty() || periodMillis <= 0 || data.get(0).getIndex() >= 0) {
            return data;
        }
        long from = data.get(data.size() - 1).getDate() - periodMillis;
        List<ChartData> visible = new ArrayList<>();
        for (ChartData point : data) {
            if (point.getDate() >= from) {
                visible.add(point);
            }
        }
        return visible;
    }

    private static double xOf(ChartData point) {
        // A non-negative index replaces the date on the x axis; a negative index means the point
        // is placed by its date.
        return point.getIndex() >= 0 ? point.getIndex() : point.getDate();
    }

    /**
     * Returns false when no line has a single point, since min then stays above max; the caller
     * must skip drawing then.
     */
    private boolean computeRanges(List<ChartData> main) {
        minY = Double.MAX_VALUE;
        maxY = -Double.MAX_VALUE;
        minX = Double.MAX_VALUE;
        maxX = -Double.MAX_VALUE;
        List<List<ChartData>> all = new ArrayList<>();
        all.add(main);
        // Overlays count too, so their points also fall inside the plot.
        for (CompareLine compare : compareLines.values()) {
            all.add(compare.points);
        }
        for (List<ChartData> points : all) {
            for (ChartData point : points) {
                minY = Math.min(minY, point.getValue());
                maxY = Math.max(maxY, point.getValue());
                minX = Math.min(minX, xOf(point));
                maxX = Math.max(maxX, xOf(point));
            }
        }
        if (minY > maxY) {
            return false;
        }
        // Date-based main data spans at least one period from the earliest point; e.g. a day chart
        // with points only up to noon still spans the whole day and leaves the right part empty.
        if (!main.isEmpty() && main.get(0).getIndex() < 0 && periodMillis > 0) {
            maxX = Math.max(maxX, minX + periodMillis);
        }
        // A single x value would make xPos divide by zero, so the span is widened by one unit.
        if (maxX == minX) {
            maxX = minX + 1;
        }
        // A flat line gets a 1% margin on each side, plus a tiny constant so a value of 0 still
        // has a span; e.g. 200 gives 198 to 202.
        if (maxY == minY) {
            double pad = Math.abs(maxY) * 0.01 + 1e-6;
            minY -= pad;
            maxY += pad;
        }
        PropertyLabel labelY = properties.labelY();
        // Widens the y range to multiples of a rounded step so the evenly spaced labels show round
        // values. E.g. range 3 to 17 with 5 labels: the raw step 3.5 becomes 5, and the range
        // becomes 0 to 20.
        if (labelY.shouldNormalizeData && labelY.numberOfLabels > 1) {
            double step = niceStep((maxY - minY) / (labelY.numberOfLabels - 1));
            minY = Math.floor(minY / step) * step;
            maxY = Math.ceil(maxY / step) * step;
        }
        return true;
    }

    /** 1, 2, 2.5 or 5 times a power of ten, at least raw. */
    private static double niceStep(double raw) {
        // magnitude is the largest power of ten not above raw; e.g. raw 0.037 gives magnitude
        // 0.01, and the first factor reaching raw is 5, so the step is 0.05.
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double[] factors = {1, 2, 2.5, 5, 10};
        for (double factor : factors) {
            if (factor * magnitude >= raw) {
                return factor * magnitude;
            }
        }
        return 10 * magnitude;
    }

    private float yPos(double value) {
        RectF plot = helpers.plotArea().rectPlot;
        // minY maps to the plot bottom and maxY to its top; screen y grows downward, hence the
        // subtraction.
        return (float) (plot.bottom - (value - minY) / (maxY - minY) * plot.height());
    }

    private float xPos(double x) {
        RectF plot = helpers.plotArea().rectPlot;
        // minX maps to the plot's left edge and maxX to its right edge.
        return (float) (plot.left + (x - minX) / (maxX - minX) * plot.width());
    }

    /**
     * textPaint is shared by every text the chart draws, so each text style is set again before
     * measuring or drawing.
     */
    private void applyText(PropertyLabel label) {
        textPaint.setColor(label.textColor);
        textPaint.setTextSize(label.textSize);
        textPaint.setTypeface(label.textFont);
    }

    /**
     * Starts from the padded view bounds and cuts off the space that outside labels need. It
     * measures the Y label texts from minY and maxY, so it has to follow computeRanges.
     */
    private void layoutAreas() {
        RectF container = helpers.plotArea().rectContainer;
        container.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        RectF plot = helpers.plotArea().rectPlot;
        plot.set(container);

        PropertyLabel labelY = properties.labelY();
        if (labelY.numberOfLabels > 0 && labelY.labelPlacement == PropertyLabel.LabelPlacement.OUTSIDE) {
            applyText(labelY);
            float widest = 0;
            // Reserves the width of the widest Y label so no label is clipped.
            for (int i = 0; i < labelY.numberOfLabels; i++) {
                widest = Math.max(widest, textPaint.measureText(labelY.text(yLabelValue(i, labelY.numberOfLabels))));
            }
            PropertyLastIndicator indicator = properties.lastIndicator();
            // An indicator tag drawn off the plot sits in the Y label column, so its padded width
            // counts as well.
            if (indicator.draw && indicator.showLabel && !indicator.drawOnPlot && !data.isEmpty()) {
                // A copy, so the tag's size and font leave textPaint's Y label settings untouched.
                Paint tagPaint = new Paint(textPaint);
                tagPaint.setTextSize(indicator.labelTextSize);
                tagPaint.setTypeface(indicator.labelTypeface);
                widest = Math.max(widest, tagPaint.measureText(indicator.text(data.get(data.size() - 1).getValue()))
                        + 2 * indicator.labelPaddingHorizontal);
            }
            float reserved = widest + labelY.marginDistanceToAxis;
            // The space is taken on the side the Y labels are placed.
            if (labelY.labelGravity == PropertyLabel.LabelGravity.START) {
                plot.left += reserved;
            } else {
                plot.right -= reserved;
            }
        }
        PropertyLabel labelX = properties.labelX();
        if (labelX.numberOfLabels > 0 && labelX.labelPlacement == PropertyLabel.LabelPlacement.OUTSIDE) {
            applyText(labelX);
            // One text line plus the margin below the plot for the X labels.
            plot.bottom -= textPaint.getFontSpacing() + labelX.marginDistanceToAxis;
        }
        // Half a text line at the top keeps the highest Y label inside the view.
        plot.top += properties.labelY().textSize / 2f;
        // A view too small for its labels would get a negative plot size; the plot collapses to
        // zero size instead.
        if (plot.right < plot.left) {
            plot.right = plot.left;
        }
        if (plot.bottom < plot.top) {
            plot.bottom = plot.top;
        }
    }

    private Double yLabelValue(int i, int count) {
        // Labels run from maxY down to minY in equal steps, e.g. a range of 0 to 20 with 5 labels
        // gives 20, 15, 10, 5, 0; a single label shows maxY.
        return count <= 1 ? maxY : maxY - (maxY - minY) * i / (count - 1);
    }

    private void drawGrid(Canvas canvas, PropertyGrid grid, boolean vertical) {
        int count = grid.numberOfGrid;
        if (count <= 0) {
            return;
        }
        RectF plot = helpers.plotArea().rectPlot;
        gridPaint.setStrokeWidth(Math.max(1, grid.sizeAll));
        gridPaint.setPathEffect(grid.pathEffectAll);
        for (int i = 0; i < count; i++) {
            boolean first = i == 0;
            boolean last = i == count - 1;
            // The first line at the top or left and the last at the bottom or right are switched
            // by drawStart and drawEnd; the inner lines are switched by drawGrid.
            if ((first && !grid.drawStart) || (last && !grid.drawEnd) || (!first && !last && !grid.drawGrid)) {
                continue;
            }
            // count lines spread evenly over the plot; with one line only the first position is
            // used.
            float fraction = count == 1 ? 0f : (float) i / (count - 1);
            // colorEnd, when set, colours only the last line.
            gridPaint.setColor(last && grid.colorEnd != null ? grid.colorEnd : grid.colorAll);
            if (vertical) {
                float x = plot.left + fraction * plot.width();
                canvas.drawLine(x, plot.top, x, plot.bottom, gridPaint);
            } else {
                float y = plot.top + fraction * plot.height();
                canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            }
        }
    }

    /**
     * Joins the points in list order into one polyline, so they need to be sorted by x. The shared
     * path field is reset and reused.
     */
    private void drawLine(Canvas canvas, List<ChartData> points, PropertyLine line) {
        if (points.isEmpty()) {
            return;
        }
        RectF plot = helpers.plotArea().rectPlot;
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            float x = xPos(xOf(points.get(i)));
            float y = yPos(points.get(i).getValue());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // If the fill colour is not fully transparent, a copy of the path is closed down to the
        // plot bottom under the last and first points and filled first, so the stroke stays on
        // top.
        if (Color.alpha(line.fillColor) != 0) {
            Path area = new Path(path);
            area.lineTo(xPos(xOf(points.get(points.size() - 1))), plot.bottom);
            area.lineTo(xPos(xOf(points.get(0))), plot.bottom);
            area.close();
            fillPaint.setColor(line.fillColor);
            canvas.drawPath(area, fillPaint);
        }
        linePaint.setColor(line.lineColor);
        linePaint.setStrokeWidth(Math.max(1, line.lineSize));
        canvas.drawPath(path, linePaint);
    }

    private void drawYLabels(Canvas canvas) {
        PropertyLabel label = properties.labelY();
        if (label.numberOfLabels <= 0) {
            return;
        }
        RectF plot = helpers.plotArea().rectPlot;
        applyText(label);
        boolean start = label.labelGravity == PropertyLabel.LabelGravity.START;
        boolean outside = label.labelPlacement == PropertyLabel.LabelPlacement.OUTSIDE;
        // Text aligns toward the axis. Outside at the start and inside at the end both
        // right-align, so the text ends at x; the other two cases left-align.
        textPaint.setTextAlign(start == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = start ? (outside ? plot.left - label.marginDistanceToAxis : plot.left + label.marginDistanceToAxis)
                : (outside ? plot.right + label.marginDistanceToAxis : plot.right - label.marginDistanceToAxis);
        // Baseline offset that puts the visual middle of the text on the given y.
        float centre = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < label.numberOfLabels; i++) {
            Double value = yLabelValue(i, label.numberOfLabels);
            float y = yPos(value);
            // CENTER centres the text on the value's line, END puts its bottom on it and any other
            // alignment puts its top on it (ascent is negative).
            if (label.labelAlligment == PropertyLabel.LabelAlligment.CENTER) {
                y += centre;
            } else if (label.labelAlligment == PropertyLabel.LabelAlligment.END) {
                y -= textPaint.descent();
            } else {
                y -= textPaint.ascent();
            }
            canvas.drawText(label.text(value), x, y, textPaint);
        }
    }

    private void drawXLabels(Canvas canvas, List<ChartData> main) {
        PropertyLabel label = properties.labelX();
        int count = label.numberOfLabels;
        if (count <= 0 || main.isEmpty()) {
            return;
        }
        RectF plot = helpers.plotArea().rectPlot;
        RectF container = helpers.plotArea().rectContainer;
        applyText(label);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Places the text top one margin below the plot bottom.
        float baseline = plot.bottom + label.marginDistanceToAxis - textPaint.ascent();
        boolean indexed = main.get(0).getIndex() >= 0;
        for (int i = 0; i < count; i++) {
            if ((i == 0 && !label.drawStart) || (i == count - 1 && !label.drawEnd)) {
                continue;
            }
            // Label positions spread evenly from minX to maxX.
            double x = count == 1 ? minX : minX + (maxX - minX) * i / (count - 1);
            // For indexed data x is an index, so the date of the point with the closest index is
            // shown; otherwise x is already epoch milliseconds.
            Long time = indexed ? nearestDate(main, x) : Long.valueOf((long) x);
            String text = label.text(time);
            float width = textPaint.measureText(text);
            float left = xPos(x) - width / 2f;
            // Shifts the centred label so it stays within the container's left and right edges.
            if (label.enableStartEndMargin) {
                left = Math.max(container.left, Math.min(left, container.right - width));
            }
            canvas.drawText(text, left, baseline, textPaint);
        }
    }

    /**
     * Keeps the first point with the smallest index distance; e.g. indices 0, 2 and 4 with x 3
     * give index 2, since a tie keeps the earlier point.
     */
    private static Long nearestDate(List<ChartData> points, double index) {
        ChartData best = points.get(0);
        for (ChartData point : points) {
            if (Math.abs(point.getIndex() - index) < Math.abs(best.getIndex() - index)) {
                best = point;
            }
        }
        return best.getDate();
    }

    /**
     * Draws a horizontal line across the plot at the last main value, plus a padded tag showing
     * that value when showLabel is set.
     */
    private void drawLastIndicator(Canvas canvas, List<ChartData> main) {
        PropertyLastIndicator indicator = properties.lastIndicator();
        if (!indicator.draw || main.isEmpty()) {
            return;
        }
        RectF plot = helpers.plotArea().rectPlot;
        double value = main.get(main.size() - 1).getValue();
        float y = yPos(value);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setColor(indicator.lineColor);
        indicatorPaint.setStrokeWidth(Math.max(1, indicator.lineStrokeWidth));
        canvas.drawLine(plot.left, y, plot.right, y, indicatorPaint);
        if (!indicator.showLabel) {
            return;
        }
        textPaint.setTextSize(indicator.labelTextSize);
        textPaint.setTypeface(indicator.labelTypeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(indicator.labelTextColor);
        String text = indicator.text(value);
        float width = textPaint.measureText(text) + 2 * indicator.labelPaddingHorizontal;
        float height = textPaint.descent() - textPaint.ascent() + 2 * indicator.labelPaddingVertical;
        boolean end = indicator.indicatorGravity == PropertyLastIndicator.IndicatorGravity.END;
        float left;
        // On the plot, the tag sits just inside the chosen edge; off the plot, it sits just
        // outside it, in the column layoutAreas reserved.
        if (indicator.drawOnPlot) {
            left = end ? plot.right - width : plot.left;
        } else {
            left = end ? plot.right : plot.left - width;
        }
        RectF tag = new RectF(left, y - height / 2f, left + width, y + height / 2f);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicator.backgroundColor);
        canvas.drawRect(tag, indicatorPaint);
        // The baseline is the top padding below the tag's top, minus the (negative) ascent.
        canvas.drawText(text, tag.left + indicator.labelPaddingHorizontal,
                tag.top + indicator.labelPaddingVertical - textPaint.ascent(), textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<ChartData> main = visibleMainData();
        // Without points nothing is drawn, but the plot area is still laid out for the current
        // view size.
        if (!computeRanges(main)) {
            layoutAreas();
            return;
        }
        layoutAreas();
        drawGrid(canvas, properties.gridY(), false);
        drawGrid(canvas, properties.gridX(), true);
        // Overlays go first so the main line, labels and indicator are painted over them.
        for (CompareLine compare : compareLines.values()) {
            drawLine(canvas, compare.points, compare.line);
        }
        drawLine(canvas, main, properties.line());
        drawYLabels(canvas);
        drawXLabels(canvas, main);
        drawLastIndicator(canvas, main);
    }
}
