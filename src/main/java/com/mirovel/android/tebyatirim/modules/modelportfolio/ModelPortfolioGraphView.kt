/*
 * A FrameLayout holding a title, a ViewPager fed by ModelPortfolioGraphPagerAdapter and an
 * IndicatorView. setTitle chooses the title text from a type code.
 */
package com.mirovel.android.tebyatirim.modules.modelportfolio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.storage.bindView
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.uikit.IndicatorView

class ModelPortfolioGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textViewTitle: TextView by bindView(R.id.layoutModelPortfolioGraphView_textView_title)

    private val viewPager: ViewPager by bindView(R.id.layoutModelPortfolioGraphView_viewPager)

    private val indicatorView: IndicatorView by bindView(R.id.layoutModelPortfolioGraphView_indicatorView)

    /**
     * Created lazily, on first access in init, after inflate has added the pager.
     */
    private val adapter: ModelPortfolioGraphPagerAdapter by lazy {
        ModelPortfolioGraphPagerAdapter()
    }

    init {
        inflate(context, R.layout.layout_model_portfolio_graph_view, this)
        textViewTitle.setOnClickListener {

        }
        viewPager.adapter = adapter
    }

    fun setTitle(type: Int) {
        // A type of 0 shows the twelve-month return title; any other value shows the three-year
        // title.
        if (type == 0) textViewTitle.text = "Son 12 Ayın Getirisi"
        else textViewTitle.text = "Son 3 Yılın Getirisi"
    }
}
