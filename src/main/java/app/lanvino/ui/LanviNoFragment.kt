/*
 * Shows price-step data for one symbol on two pages, a list and a bar chart, held in a ViewPager
 * that two tab labels switch between. The symbol and module permission travel in the fragment
 * arguments built by newInstance and are read back when the presenter is first built.
 * onViewCreated wires the pager, both RecyclerViews and every refresh trigger, then calls
 * presenter.refresh(). The view callbacks are hideLoading, onLanviNoLoaded and showError. Whether
 * loading and errors cover the whole screen or stay in place depends on whether the list adapter
 * already has rows.
 */
package app.lanvino.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.storage.getParcelsExtra
import app.symbolsearch.contract.BaseFragment
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisible
import app.ui.helpers.showAlertDialog
import com.mirovel.android.core.configuration.model.ModulePermission
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.lanvino.model.LanviNo
import com.mirovel.android.core3.view.fragment.info.FragmentInfo
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ServiceLocator
import com.mirovel.android.tebyatirim.uikit.StatusType
import com.mirovel.android.tebyatirim.uikit.theme.ThemeManager
import cv.StateLayout
import org.parceler.Parcels
import theme.ImageButton

class LanviNoFragment : BaseFragment(), LanviNoView {

    companion object Factory {
        private const val EXTRAS_SYMBOL = "EXTRAS_SYMBOL"
        private const val EXTRAS_MODULE_PERMISSION = "EXTRAS_MODULE_PERMISSION"

        /**
         * Wraps both objects with Parceler so they can go into a Bundle, and returns a
         * FragmentInfo whose two text arguments are both the given title. The presenter reads the
         * same keys back with !!, so a fragment created without these arguments throws on its
         * first presenter access.
         */
        fun newInstance(title: String, symbol: Symbol,
                        modulePermission: ModulePermission
        ): FragmentInfo {
            val args = Bundle().apply {
                putParcelable(EXTRAS_SYMBOL, Parcels.wrap(symbol))
                putParcelable(EXTRAS_MODULE_PERMISSION, Parcels.wrap(modulePermission))
            }
            return FragmentInfo.create(
                title,
                title,
                LanviNoFragment::class.java,
                args
            )
        }
    }

    /**
     * Each view reference below is looked up once, on first access, through requireView(), so none
     * may be touched before the view exists. The !! turns a missing id into an immediate exception
     * rather than a null.
     */
    private val stateLayout by lazy { requireView().findViewById<StateLayout>(R.id.fragmentLanviNo_stateLayout)!! }

    private val tabListText by lazy { requireView().findViewById<TextView>(R.id.fragmentLanviNo_textView_tabList)!! }

    private val tabChartText by lazy { requireView().findViewById<TextView>(R.id.fragmentLanviNo_textView_tabChart)!! }

    private val viewPager by lazy { requireView().findViewById<ViewPager>(R.id.fragmentLanviNo_viewPager)!! }

    private val listRecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.fragmentLanviNo_recyclerView_list)!! }

    private val chartRecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.fragmentLanviNo_recyclerView_chart)!! }

    private val listRefreshLayout by lazy { requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentLanviNo_swipeRefreshLayout_list)!! }

    private val chartRefreshLayout by lazy { requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentLanviNo_swipeRefreshLayout_chart)!! }

    private val graphView by lazy {requireView().findViewById<View>(R.id.fragmentLanviNo_view_graph)!! }

    private val tableView by lazy {requireView().findViewById<View>(R.id.fragmentLanviNo_view_table)!!}

    private val refreshButton by lazy { requireView().findViewById<ImageButton>(R.id.fragmentLanviNo_imageButton_refresh)!! }

    /**
     * listAdapter's itemCount is what hideLoading and showError use to decide whether data is
     * already on screen.
     */
    private val listAdapter = LanviNoAdapter()

    private val chartAdapter = PriceChartAdapter()

    /**
     * Built on first use, either at the end of onViewCreated or from a refresh trigger. The Dagger
     * builder gets both argument values, this fragment as the view, and the ServiceLocator
     * component.
     */
    private val presenter: LanviNoPresenter by lazy {
        DaggerLanviNoPresenterProvider.builder()
            .withModulePermission(getParcelsExtra<ModulePermission>(EXTRAS_MODULE_PERMISSION)!!)
            .withSymbol(getParcelsExtra<Symbol>(EXTRAS_SYMBOL)!!)
            .withViewable(this)
            .convert(ServiceLocator.component)
            .source
            .get()
    }

    override fun getLayoutId(): Int = R.layout.fragment_price_analysis

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateLayout.showProgress()

        chartRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        listRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        listRecyclerView.adapter = listAdapter
        chartRecyclerView.adapter = chartAdapter

        // The pager adapter does not create pages; it hands back the two SwipeRefreshLayouts that
        // are already in the layout.
        viewPager.adapter = ListChartPagerAdapter()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Clears both selections first so only the new tab stays selected. The selected label
            // turns shamrock and the other turns black in the light theme or white otherwise.
            // Position 0 shows tableView and hides graphView; position 1 does the reverse.
            override fun onPageSelected(position: Int) {
                tabListText.isSelected = false
                tabChartText.isSelected = false
                when (position) {
                    0 -> {
                        tabListText.isSelected = true
                        if(ThemeManager.isLight()){
                            tabListText.setTextColor(getResources().getColor(R.color.shamrock))
                            tabChartText.setTextColor(getResources().getColor(R.color.black))
                        }else{
                            tabListText.setTextColor(getResources().getColor(R.color.shamrock))
                            tabChartText.setTextColor(getResources().getColor(R.color.white))
                        }

                        tableView.setVisible()
                        graphView.setInvisible()

                    }
                    1 -> {
                        tabChartText.isSelected = true
                        if(ThemeManager.isLight()){
                            tabChartText.setTextColor(getResources().getColor(R.color.shamrock))
                            tabListText.setTextColor(getResources().getColor(R.color.black))
                        }else{
                            tabChartText.setTextColor(getResources().getColor(R.color.shamrock))
                            tabListText.setTextColor(getResources().getColor(R.color.white))
                        }
                        tableView.setInvisible()
                        graphView.setVisible()
                    }
                }
            }
        })

        // The page listener only runs on page changes, so the starting list tab is marked selected
        // here.
        tabListText.isSelected = true

        tabListText.setOnClickListener {
            viewPager.currentItem = 0
        }

        tabChartText.setOnClickListener {
            viewPager.currentItem = 1
        }

        // Both pull-to-refresh gestures and the refresh button call presenter.start(). The first
        // load below uses presenter.refresh(), and the error retries use presenter.resume().
        listRefreshLayout.setOnRefreshListener {
            presenter.start()
        }

        chartRefreshLayout.setOnRefreshListener {
            presenter.start()
        }

        refreshButton.setOnClickListener {
            presenter.start()
        }

        presenter.refresh()

    }

    /**
     * Chooses a loading state by whether the list has rows. With no rows, the whole StateLayout
     * shows progress. Otherwise both swipe spinners turn on, so the existing content stays
     * visible.
     */
    override fun hideLoading() {
        if (listAdapter.itemCount == 0) {
            stateLayout.showProgress()
        }else{
            listRefreshLayout.isRefreshing = true
            chartRefreshLayout.isRefreshing = true
        }
    }

    /**
     * Shows content and stops both spinners before the adapters update, so a refresh started from
     * either page ends on both. Both adapters get the same data and precision.
     */
    override fun onLanviNoLoaded(lanviNo: LanviNo, precision: Int) {
        stateLayout.showContent()
        listRefreshLayout.isRefreshing = false
        chartRefreshLayout.isRefreshing = false
        chartAdapter.update(lanviNo, precision)
        listAdapter.update(lanviNo, precision)
    }

    /**
     * Both spinners stop first in every case. With an empty list, the error replaces the screen as
     * a message whose positive action calls presenter.resume(). With data already shown, the
     * content stays and a dialog is opened whose callbacks call presenter.resume() and
     * dismissProgress().
     */
    override fun showError(message: String) {
        listRefreshLayout.isRefreshing = false
        chartRefreshLayout.isRefreshing = false


        when (listAdapter.itemCount) {
            0 -> {
                stateLayout.showMessage().apply {
                    setMessageText(message)
                    setPositiveText("Tekrar Dene")
                    setPositiveListener {
                        presenter.resume()
                    }
                }

            }
            else -> {
                stateLayout.showContent()
                showAlertDialog(
                    "Sample Broker",
                    message,
                    "Tekrar Dene",
                    StatusType.ERROR,
                    { presenter.resume() },
                    "Kapat",
                    null,
                    {
                        dismissProgress()
                    },
                    null
                )
            }
        }
    }

    /**
     * A fixed two-page adapter over views that already exist in the fragment layout.
     * instantiateItem finds the list or chart SwipeRefreshLayout by id in the container and
     * returns that view itself. That is why isViewFromObject is an identity check and why
     * destroyItem leaves the views in place.
     */
    class ListChartPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return 2
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // The pager only asks for positions below getCount, which is 2, so the id-0 branch is
            // not used.
            val id : Int = when(position){
                0 -> R.id.fragmentLanviNo_swipeRefreshLayout_list
                1 -> R.id.fragmentLanviNo_swipeRefreshLayout_chart
                else -> 0
            }
            return collection.findViewById<View>(id)!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // no-op
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }


    }

}
