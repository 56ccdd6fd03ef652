/*
 * Draws a grouped bar chart where each item contributes three overlapping bars and a date label
 * underneath, on top of the range and layout handling inherited from TebBarChart. Colors come from
 * styled attributes into public nullable fields, and refresh copies them onto six Paint objects
 * according to the current light or dark theme. setItems stores the items and sets the value range
 * from their extremes. layoutLabels turns items into rectangle groups and label positions.
 * drawForeground paints them, growing bars upward while animationFactor is below 1.
 */
package com.mirovel.android.tebyatirim.modules.investment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.mirovel.android.tebyatirim.R
import app.resources2.common.date.FDate
import app.ui.helpers.convertDPtoPX
import com.mirovel.android.tebyatirim.uikit.TebBarChart
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager

class InvestmentTargetBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TebBarChart(context, attrs, defStyle) {

    /**
     * Source data for layoutLabels; it is replaced in full by each setItems call.
     */
    private val items = mutableListOf<InvestmentPortfolioBarChartItem>()
    /**
     * One entry per item, rebuilt on each layoutLabels call and read by drawForeground.
     */
    private val barGroups = mutableListOf<GaugePaintSet>()
    private val bottomLabels = mutableListOf<PaintedLabel>()

    /**
     * These twelve colors only reach the paints inside refresh, so refresh must run after any of
     * them is changed.
     */
    var colorBar1Light: Int? = null
    var colorBar2Light: Int? = null
    var colorBar3Light: Int? = null
    var colorBar1Dark: Int? = null
    var colorBar2Dark: Int? = null
    var colorBar3Dark: Int? = null
    var colorBar1NegativeLight: Int? = null
    var colorBar2NegativeLight: Int? = null
    var colorBar3NegativeLight: Int? = null
    var colorBar1NegativeDark: Int? = null
    var colorBar2NegativeDark: Int? = null
    var colorBar3NegativeDark: Int? = null

    /**
     * Starting colors, used until refresh copies the theme colors onto these paints.
     */
    private val colorBar1LightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80000000")
    }

    private val colorBar2LightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
    }

    private val colorBar3LightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
    }

    private val colorBar1NegativeLightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80000000")
    }

    private val colorBar2NegativeLightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
    }

    private val colorBar3NegativeLightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
    }

    /**
     * Gap between the plot bottom and the label line, read from the styled attributes.
     */
    private var bottomPadding: Float = 0f

    /**
     * Turns an item date into its bottom label; when null, labels fall back to the date's
     * toString.
     */
    var bottomTextProvider: ((FDate) -> String)? = null

    init {
        val a = attrs?.let {
            context.getTheme().obtainStyledAttributes(
                it, R.styleable.InvestmentTargetBarChart, 0, 0
            )
        }

        // When attrs is null, a stays null and every color defaults to gray and the padding to
        // zero.
        bottomPadding = a?.getDimension(12, 0f) ?: 0f

        colorBar1Dark = a?.getColor(
            0, Color.GRAY
        ) ?: Color.GRAY
        colorBar1Light = a?.getColor(
            1, Color.GRAY
        ) ?: Color.GRAY

        colorBar2Dark = a?.getColor(
            4, Color.GRAY
        ) ?: Color.GRAY
        colorBar2Light = a?.getColor(
            5, Color.GRAY
        ) ?: Color.GRAY

        colorBar3Dark = a?.getColor(
            8, Color.GRAY
        ) ?: Color.GRAY
        colorBar3Light = a?.getColor(
            9, Color.GRAY
        ) ?: Color.GRAY

        colorBar1NegativeDark = a?.getColor(
            2, Color.GRAY
        ) ?: Color.GRAY
        colorBar1NegativeLight = a?.getColor(
            3, Color.GRAY
        ) ?: Color.GRAY
        colorBar2NegativeDark = a?.getColor(
            6, Color.GRAY
        ) ?: Color.GRAY
        colorBar2NegativeLight = a?.getColor(
            7, Color.GRAY
        ) ?: Color.GRAY
        colorBar3NegativeDark = a?.getColor(
            10, Color.GRAY
        ) ?: Color.GRAY
        colorBar3NegativeLight = a?.getColor(
            11, Color.GRAY
        ) ?: Color.GRAY

        // The layout editor preview skips the theme lookup in refresh, so the paints keep their
        // starting colors there.
        if (!isInEditMode) {
            refresh()
        }

        // Sample data for the layout editor preview
        if (isInEditMode) {

            // Preview-only month abbreviations keyed by month number; any other month gives an
            // empty label.
            bottomTextProvider = {
                when (it.month) {
                    1 -> "Oca"
                    2 -> "Şub"
                    3 -> "Mar"
                    4 -> "Nis"
                    5 -> "May"
                    6 -> "Haz"
                    7 -> "Tem"
                    8 -> "Ağu"
                    9 -> "Eyl"
                    10 -> "Eki"
                    11 -> "Kas"
                    12 -> "Ara"
                    else -> ""
                }
            }

            setItems(arrayListOf(
                InvestmentPortfolioBarChartItem(158000.0, 160000.0, 160000.0, FDate.INIT_DATE),
                InvestmentPortfolioBarChartItem(160000.0, 170000.0, 170000.0, FDate.INIT_DATE),
                InvestmentPortfolioBarChartItem(170000.0, 180000.0, 180000.0, FDate.INIT_DATE),
                InvestmentPortfolioBarChartItem(180000.0, 190000.0, 190000.0, FDate.INIT_DATE),
                InvestmentPortfolioBarChartItem(190000.0, 180000.0, 180000.0, FDate.INIT_DATE)
            ))
        }
    }

    /**
     * Copies the list rather than keeping it, so later changes to the caller's list are not seen.
     */
    fun setItems(list: List<InvestmentPortfolioBarChartItem>) {
        this.items.clear()
        this.items.addAll(list)

        // Scans value1 to value3 of every item for a single min and max. With the preview data
        // this gives a range of 158000 to 190000.
        var minvalue: Double = Double.MAX_VALUE
        var maxvalue: Double = Double.MIN_VALUE

        list.forEach {
            if (it.value1 < minvalue) {
                minvalue = it.value1
            }
            if (it.value2 < minvalue) {
                minvalue = it.value2
            }
            if (it.value3 < minvalue) {
                minvalue = it.value3
            }
            if (it.value1 > maxvalue) {
                maxvalue = it.value1
            }
            if (it.value2 > maxvalue) {
                maxvalue = it.value2
            }
            if (it.value3 > maxvalue) {
                maxvalue = it.value3
            }
        }

        // An empty list leaves minvalue above maxvalue, so both ends of the range become maxvalue.
        setRange(if (minvalue > maxvalue) maxvalue else minvalue, maxvalue)
    }

    override fun refresh() {
        super.refresh()

        // The Light paints serve both themes: light colors are applied here, and the dark branch
        // below overwrites the same paints.
        if (ThemeManager.isLight()) colorBar1Light?.let { colorBar1LightPaint.color = it }
        if (ThemeManager.isLight()) colorBar2Light?.let { colorBar2LightPaint.color = it }
        if (ThemeManager.isLight()) colorBar3Light?.let { colorBar3LightPaint.color = it }

        if (ThemeManager.isDark()) colorBar1Dark?.let { colorBar1LightPaint.color = it }
        if (ThemeManager.isDark()) colorBar2Dark?.let { colorBar2LightPaint.color = it }
        if (ThemeManager.isDark()) colorBar3Dark?.let { colorBar3LightPaint.color = it }

        if (ThemeManager.isLight()) colorBar1NegativeLight?.let { colorBar1NegativeLightPaint.color = it }
        if (ThemeManager.isLight()) colorBar2NegativeLight?.let { colorBar2NegativeLightPaint.color = it }
        if (ThemeManager.isLight()) colorBar3NegativeLight?.let { colorBar3NegativeLightPaint.color = it }

        if (ThemeManager.isDark()) colorBar1NegativeDark?.let { colorBar1NegativeLightPaint.color = it }
        if (ThemeManager.isDark()) colorBar2NegativeDark?.let { colorBar2NegativeLightPaint.color = it }
        if (ThemeManager.isDark()) colorBar3NegativeDark?.let { colorBar3NegativeLightPaint.color = it }

        // Redraws so that already built bar groups, which hold these paint objects, show the new
        // colors.
        invalidate()
    }

    /**
     * Reserves room below the plot for one line of label text plus the configured gap, which
     * matches where layoutLabels places the labels.
     */
    override val additionalPaddingBottom: Float get() {
        return textHeight + bottomPadding
    }

    override fun layoutLabels() {
        super.layoutLabels()

        barGroups.clear()
        bottomLabels.clear()

        // Each item's group is 3 units wide, and each gap between groups counts as 1 unit plus
        // this spacing. For 5 items, 400px of width and 16px spacing: 400 - 4*16 = 336, divided by
        // 15 + 4 = 19 units, gives about 17.68px per unit and a group width of about 53.05px.
        val barSpaceSize = convertDPtoPX(8f)

        val totalWidth =
            rightPos - leftPos - (items.size - 1) * barSpaceSize
        val totalBarCount = items.size * 3 + ((items.size - 1) * 1)
        val singleBarWidth = totalWidth / totalBarCount

        val barSize = singleBarWidth * 3
        val barSpaceSizePlusSingleBarWidth = barSpaceSize + singleBarWidth * 1

        // The labels are measured together as one string joined by two spaces. A placeholder is
        // used for each item when there is no provider, so the width check still has text to
        // measure.
        val longText =
            items.map { bottomTextProvider?.invoke(it.date) ?: "MAR" }.joinToString("  ")
        val maxTextWidth = rightPos - leftPos
        // Shrink the label font until all labels fit on one line
        var fontSize = convertDPtoPX(12f)
        paintBottomText.textSize = fontSize
        var textSize = paintBottomText.measureText(longText)
        // Shrinks the font 1px at a time until the combined labels are narrower than the plot
        // width, starting from 12dp.
        while (textSize >= maxTextWidth) {
            fontSize -= 1f
            paintBottomText.textSize = fontSize
            textSize = paintBottomText.measureText(longText)
        }

        for ((index, item) in items.withIndex()) {

            // The offset for item i is i gaps plus i single units. In the example, item 1 starts
            // at leftPos + 16 + 17.68 + 53.05, which is about 86.73px.
            val totalWidth = index * barSpaceSizePlusSingleBarWidth

            val rect = RectF(
                leftPos + totalWidth + (index) * barSize,
                clampPositiveToY(item.value1),
                leftPos + totalWidth + (index + 1) * barSize,
                clampNegativeToY(item.value1)
            )

            // The second bar has the same width as the first, shifted right by the full spacing,
            // so it partly covers the first bar.
            val rect2 = RectF(
                rect.left + barSpaceSize,
                clampPositiveToY(item.value2),
                rect.right + barSpaceSize,
                clampNegativeToY(item.value2)
            )

            // The third bar is shifted by half the spacing and lies between the first two.
            val rect3 = RectF(
                rect.left + barSpaceSize / 2,
                clampPositiveToY(item.value3),
                rect.right + barSpaceSize / 2,
                clampNegativeToY(item.value3)
            )

            // Each bar picks its negative paint when its value is below zero. A zero value uses
            // the normal paint.
            barGroups.add(
                GaugePaintSet(
                    if (item.value1 >= 0) colorBar1LightPaint else colorBar1NegativeLightPaint,
                    if (item.value2 >= 0) colorBar2LightPaint else colorBar2NegativeLightPaint,
                    if (item.value3 >= 0) colorBar3LightPaint else colorBar3NegativeLightPaint,
                    rect, rect2, rect3
                )
            )

            // After the loop this holds the first bar rectangle of the last item.
            lastBarBounds.left = rect.left
            lastBarBounds.right = rect.right
            lastBarBounds.top = rect.top
            lastBarBounds.bottom = rect.bottom

            // The label is centred under the first bar of the group, not under the whole group. It
            // sits below bottomPos by the padding plus half the text height.
            bottomLabels.add(
                PaintedLabel(
                    paint = paintBottomText,
                    textX = rect.left + rect.width() / 2,
                    textY = bottomPos + bottomPadding + textHeight / 2,
                    text = bottomTextProvider?.invoke(item.date) ?: item.date.toString()
                )
            )
        }
    }

    private val lastBarBounds = RectF()

    /**
     * For each group, draws the three rectangles in the order bounds, outerBounds, innerBounds,
     * each with its paired paint, so later rectangles cover earlier ones where they overlap.
     */
    override fun drawForeground(canvas: Canvas?) {
        barGroups.forEach {
            // While animating, the bottom edge stays fixed and the top is lowered by (1 -
            // animationFactor) of the height, so bars grow upward. For example, a 100px bar at
            // factor 0.25 is drawn 25px tall.
            if (animationFactor < 1f) {
                canvas?.drawRect(
                    it.bounds.left,
                    it.bounds.top + ((it.bounds.bottom - it.bounds.top) * (1 - animationFactor)),
                    it.bounds.right,
                    it.bounds.bottom,
                    it.backgroundPaint
                )
                canvas?.drawRect(
                    it.outerBounds.left,
                    it.outerBounds.top + ((it.outerBounds.bottom - it.outerBounds.top) * (1 - animationFactor)),
                    it.outerBounds.right,
                    it.outerBounds.bottom,
                    it.textPaint
                )
                canvas?.drawRect(
                    it.innerBounds.left,
                    it.innerBounds.top + ((it.innerBounds.bottom - it.innerBounds.top) * (1 - animationFactor)),
                    it.innerBounds.right,
                    it.innerBounds.bottom,
                    it.linePaint
                )
            } else {
                canvas?.drawRect(it.bounds, it.backgroundPaint)
                canvas?.drawRect(it.outerBounds, it.textPaint)
                canvas?.drawRect(it.innerBounds, it.linePaint)
            }
        }

        // Labels are drawn at full position regardless of animationFactor.
        for (label in bottomLabels) {
            canvas?.drawText(
                label.text, label.textX, label.textY, label.paint
            )
        }
    }
}
