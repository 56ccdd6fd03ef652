/*
 * Loads the level descriptions for one test type from a JSON file under the cdnURL base, turns
 * each entry into a result row and marks the rows the user has reached. load shows the loading
 * state and picks the suitability or appositeness file by the constructor's test type. The file is
 * parsed into code-to-(short, long) pairs, and the rebuilt list goes to the view. refresh repeats
 * load. onTestTypeSelected only routes to the results screen of the chosen type and does not
 * change what this presenter loads.
 */
package com.mirovel.android.tebyatirim.modules.reconciliation

import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.modules.evaluationtest.QuestionaryResult
import app.resources2.property.UrlProperty
import app.ui.helpers.defaultThread
import org.json.JSONObject

internal class ResultsPresenter(
    private val questionaryResult: QuestionaryResult,
    private val testType: TestType,
    private val viewable: ResultsView,
    private val requestExecutor: ApiClient,
    private val urlProperty: UrlProperty,
    private val customerNo: String
) {
    /**
     * Rebuilt on each successful load; the view gets this same list instance, so it changes under
     * the view on later loads.
     */
    val results = mutableListOf<QuestionaryResultItem>()

    private fun fetchAppositenessDescriptions(): io.reactivex.Single<Map<String, Pair<String, String>>> {
        return requestExecutor.requestSingle(
            urlProperty.getURL("cdnURL") + "yerindelik.json",
            mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            null,
            parser = AppositenessJsonParser
        )
    }

    /**
     * Same request as the appositeness fetch: no body, the cdnURL base plus a file name; only the
     * file and the parser differ.
     */
    private fun fetchSuitabilityDescriptions(): io.reactivex.Single<Map<String, Pair<String, String>>> {
        return requestExecutor.requestSingle(
            urlProperty.getURL("cdnURL") + "uygunluk.json",
            mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            null,
            parser = SuitabilityJsonParser
        )
    }

    private fun loadDescriptions() {
        (if (testType == TestType.SUITABILITY) fetchSuitabilityDescriptions() else fetchAppositenessDescriptions())
            .defaultThread()
            .defaultThread()
            .subscribe({
                viewable.dismissProgress()

                // Cleared first so that repeated loads or refreshes do not append duplicate rows.
                results.clear()
                if (it.isNotEmpty()) {
                    // Rows follow the map's insertion order, which is the order the parser read
                    // the keys. The comparison below is lexicographic on strings: with codes "1"
                    // to "9" and a result of "3", levels 1, 2 and 3 are marked, but a code "10"
                    // would also sort before "3".
                    it.forEach { (key, value) ->
                        results.add(
                            QuestionaryResultItem(
                                key,
                                value.first,
                                value.second,
                                // Marks every level whose key sorts at or below the user's result
                                key <= if (testType == TestType.SUITABILITY) questionaryResult.riskProfileCode else questionaryResult.appositenessCategory
                            )
                        )
                    }
                }

                viewable.showResults(results)
            }, { viewable.handleError(it) })
    }

    fun load() {
        viewable.showLoading()
        loadDescriptions()
    }

    fun refresh() {
        load()
    }

    /**
     * The title depends only on the argument, not on the presenter's own test type.
     */
    fun getTitle(type : TestType) : String {
        return if (type == TestType.SUITABILITY) "Uygunluk Testi Sonuçları" else "Yerindelik Testi Sonuçları"
    }

    fun onTestTypeSelected(testType: TestType) {
        if (testType == TestType.SUITABILITY) {
            viewable.showSuitabilityResults(customerNo)
        } else {
            viewable.showAppositenessResults(customerNo)
        }
    }

    /**
     * Reads each top-level key as a level code whose object must hold shortDesc and longDesc
     * strings; a missing field or a non-object value throws JSONException.
     */
    private object AppositenessJsonParser : (String) -> Map<String, Pair<String, String>> {

        override fun invoke(responseString: String): Map<String, Pair<String, String>> {
            val root = JSONObject(responseString)
            val results = mutableMapOf<String, Pair<String, String>>()

            val keys: Iterator<*> = root.keys()

            while (keys.hasNext()) {
                val key = keys.next() as String
                val rootChild = root.getJSONObject(key)
                val shortDesc = rootChild.getString("shortDesc")
                val longDesc = rootChild.getString("longDesc")
                results[key] = shortDesc to longDesc
            }

            return results
        }
    }

    /**
     * Parses the same way as the appositeness parser, applied to the suitability file.
     */
    private object SuitabilityJsonParser : (String) -> Map<String, Pair<String, String>> {

        override fun invoke(responseString: String): Map<String, Pair<String, String>> {
            val root = JSONObject(responseString)
            val results = mutableMapOf<String, Pair<String, String>>()

            val keys: Iterator<*> = root.keys()

            while (keys.hasNext()) {
                val key = keys.next() as String
                val rootChild = root.getJSONObject(key)
                val shortDesc = rootChild.getString("shortDesc")
                val longDesc = rootChild.getString("longDesc")
                results[key] = shortDesc to longDesc
            }

            return results
        }
    }
}
