/*
 * Loads research categories and the user's saved show/hide status for each, merges them into
 * filter rows for the view, and sends a status change when a row is toggled. start() runs
 * loadCategories, which fires two signed requests on io threads and zips them with
 * CategoryListZipper. The merged rows then reach LoadCategoriesConsumer on the default thread,
 * which dismisses progress and calls showCategories. onCategoryStatusChanged sends
 * SetCategoryShow, and its consumer only dismisses progress. Failures on either path go to
 * ErrorConsumer with the same view.
 */
package com.mirovel.android.tebyatirim.modules.research.home.filter

import app.storage.PreferenceStore
import app.symbolsearch.contract.SearchView
import app.ui.helpers.ErrorConsumer
import app.ui.helpers.optList
import app.ui.helpers.subscribeDefaultThread
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.research.home.filter.model.CategoryFilterItem
import com.mirovel.android.tebyatirim.modules.research.reports.model.ReportsCategories
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ResearchCategoryFilterPresenter(private val viewable: ResearchCategoryFilterView, private val tebRequestHandler: TebRequestClient, persistentData: PreferenceStore, private val tebUser: SessionState) {

    fun start() {
        loadCategories()
    }

    fun onCategoryStatusChanged(item: ResearchCategoryFilterItem, status: Boolean) {
        // Sends the id of the category wrapped by the row, so the server is keyed by category id
        // rather than by list position.
        setCategoryShow(item.categoryFilterItem.id, status)
    }

    private fun loadCategories() {
        // The parser keeps only categories whose MobilePlaceholders "1" entry equals "Tweetline",
        // so the filter list shows only home-feed categories.
        val categoryListSingle = tebRequestHandler.sendSignedRequest("GetCategoryList", mapOf("userId" to tebUser.password)) { CategoryListParser.parseCategories(it) }
        val categoryShowsSingle = tebRequestHandler.sendSignedRequest("GetCategoryShowList", mapOf("userId" to tebUser.password)) { CategoryShowListParser.parseCategoryShows(it) }
        val zipperFun = CategoryListZipper

        // zip emits only when both requests succeed; if either fails, ErrorConsumer receives that
        // error and no rows are shown. Each source has its own subscribeOn(io), so the two
        // requests run concurrently.
        Single.zip(categoryListSingle.subscribeOn(Schedulers.io()), categoryShowsSingle.subscribeOn(Schedulers.io()), zipperFun)
                .subscribeDefaultThread().subscribe(LoadCategoriesConsumer(viewable, this), ErrorConsumer<Unit>(viewable))
    }

    private fun setCategoryShow(categoryId: Int, status: Boolean) {
        tebRequestHandler.sendSignedRequest("SetCategoryShow", mapOf("userId" to tebUser.password, "categoryId" to categoryId, "status" to status)) { SetCategoryShowParser.parseStatus(it) }
                .subscribeDefaultThread().subscribe(SetCategoryShowConsumer(viewable), ErrorConsumer<Unit>(viewable))
    }

    private class LoadCategoriesConsumer(private val view: SearchView, private val presenter: ResearchCategoryFilterPresenter): Consumer<List<ResearchCategoryFilterItem>> {
        override fun accept(p0: List<ResearchCategoryFilterItem>?) {
            // `presenter.viewable` is reachable here because a nested class may read the enclosing
            // class's private members.
            view.dismissProgress()
            presenter.viewable.showCategories(p0)
        }
    }

    // Pairs each category with its saved show status; categories without a saved status are shown
    private object CategoryListZipper : BiFunction<List<ReportsCategories>, List<CategoryFilterItem>, List<ResearchCategoryFilterItem>> {
        override fun apply(t: List<ReportsCategories>, u: List<CategoryFilterItem>): List<ResearchCategoryFilterItem> {
            val result = ArrayList<ResearchCategoryFilterItem>()
            for (reportsCategories in t) {
                val categoryName = reportsCategories.name
                // A linear search for each category. If the status list holds the same id twice,
                // the first entry wins.
                val categoryFilter = u.firstOrNull { it.categoryId == reportsCategories.id }
                // Example: categories with ids 3 and 7 and one status {7, false} give row 3 = true
                // and row 7 = false.
                val status = if (categoryFilter == null) true else categoryFilter.status
                result.add(ResearchCategoryFilterItem(reportsCategories, categoryName, status))
            }
            return result
        }
    }

    private class SetCategoryShowConsumer(private val view: SearchView): Consumer<Boolean> {
        override fun accept(p0: Boolean?) {
            view.dismissProgress()
            p0
        }
    }


    private object CategoryShowListParser {
        @JvmStatic
        fun parseCategoryShows(it: JSONObject): List<CategoryFilterItem> {
            // Each element is mapped through parseCategoryFilterItem. The list's shape when
            // "CategoryShows" is missing depends on optList.
            return it.optList("CategoryShows", CategoryFilterItemParser::parseCategoryFilterItem)
        }

            private  object CategoryFilterItemParser {
                @JvmStatic
                fun parseCategoryFilterItem(it: JSONObject): CategoryFilterItem {
                    // The opt* calls never throw. Missing fields become "", 0 or false, so a
                    // status without "Status" hides its category, and one without "CategoryId"
                    // matches a category whose id is 0.
                    val category = it.optString("Category")
                    val categoryId = it.optInt("CategoryId")
                    val categorySymbol = it.optString("CategorySymbol")
                    val status = it.optBoolean("Status")
                    return CategoryFilterItem(category, categoryId, categorySymbol, status)
                }
            }

    }

    private object CategoryListParser {

        @JvmStatic
        fun parseCategories(it: JSONObject): List<ReportsCategories> {
            // Categories not placed on the home screen are dropped here, before the zipper ever
            // sees them.
            return it.optList("Categories", ReportsCategoryParser::parseCategory).filter { it.shouldShowInHome }.toCollection((ArrayList()))

        }

            private object ReportsCategoryParser {
                @JvmStatic
                fun parseCategory(it: JSONObject): ReportsCategories {
                    return ReportsCategories(
                            group = it.optString("Group"),
                            id = it.optInt("Id"),
                            name = it.optString("Name"),
                            symbolCode = it.optString("Symbol"),
                            shouldShowInHome = (it.optJSONObject("MobilePlaceholders")?.optString("1") == "Tweetline"),
                            shouldShowInReports = (it.optJSONObject("MobilePlaceholders")?.optString("2") == "Library")
                    )
                }
            }
    }

    private object SetCategoryShowParser {
        @JvmStatic
        fun parseStatus(it: JSONObject): Boolean {
            return true
        }

    }
}
