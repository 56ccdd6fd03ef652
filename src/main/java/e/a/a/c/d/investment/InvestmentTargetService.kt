/*
 * Wraps four requests to the request client, each paired with a stateless parser object that turns
 * the response map into domain values. InvestTargetList is called twice with different SonucTur
 * values: one response is parsed into a target plus its portfolio items, the other into a period
 * summary. The parsers read JSON arrays from "dataset" (and from "dataset2" for targets) with opt
 * getters, so missing numbers become NaN or zero rather than errors. ContentEmptyException and
 * ServerException are thrown from the parsers when a response is empty or reports failure.
 */
package e.a.a.c.d.investment

import app.resources2.common.date.FDate
import app.ui.helpers.map
import app.ui.helpers.optDate
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ContentEmptyException
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.investment.InvestmentPortfolio
import com.mirovel.android.tebyatirim.modules.investment.InvestmentTarget
import com.mirovel.android.tebyatirim.modules.modelportfolio.ModelPortfolioComparisonItem
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * All requests go through requestHandler, and the class keeps no other state.
 */
class InvestmentTargetService(private val requestHandler : TebRequestClient){


    // SonucTur 1: the target with its monthly items
    fun getInvestTargets() : Single<Pair<InvestmentTarget, List<InvestmentPortfolio>>> {

        // SonucTur picks the shape of the InvestTargetList response, so it must match the parser
        // passed below.
        val params = mapOf(
                "SonucTur" to "1"
        )

        // TargetListParser throws ContentEmptyException when either dataset key is missing or the
        // first dataset has no rows.
        return requestHandler.sendJsonRequest("InvestTargetList", params, addRefreshedToken = true, parser = TargetListParser)

    }
    // SonucTur 2: weekly, monthly and annual income summaries
    fun getInvestTargetSummaries() : Single<InvestmentSummaryResult> {

        val params = mapOf(
                "SonucTur" to "2"
        )

        // Periods that are absent from the response leave their fields as empty strings in the
        // result.
        return requestHandler.sendJsonRequest("InvestTargetList", params, addRefreshedToken = true, parser = InvestmentSummaryParser)

    }

    fun deleteTarget():Single<String>{
        // Sends no parameters of its own; on success the Single yields the response's CevapMesaj
        // text.
        return requestHandler.sendJsonRequest("DeleteTarget",addRefreshedToken = true,parser = DeleteTargetResponseParser)
    }

    fun getModelPortfolioReturns():Single<List<ModelPortfolioComparisonItem>>{
        // Unlike the other calls, this one also passes addCustomer = true.
        return requestHandler.sendJsonRequest("ModelPortfoyMusteriGetiriKarsilastirma",parser = ModelPortfolioReturnsParser,addCustomer = true,addRefreshedToken = true)
    }

    /**
     * Reads the first dataset row as the target and maps each dataset2 row to a monthly portfolio
     * item.
     */
    private object TargetListParser : (Map<String, Any?>) -> Pair<InvestmentTarget, List<InvestmentPortfolio>> {


        override fun invoke(it: Map<String, Any?>): Pair<InvestmentTarget, List<InvestmentPortfolio>> {

            // Both keys must be present even when dataset2 holds no rows; if either is missing,
            // the whole parse is aborted.
            if (!it.containsKey("dataset") || !it.containsKey("dataset2")) throw ContentEmptyException()

            // The raw value is turned into text and parsed again, so a value that is not JSON
            // array text makes the JSONArray constructor throw JSONException.
            val targetList = JSONArray(it["dataset"].toString())
            val targetItems = JSONArray(it["dataset2"].toString())


            // An empty dataset counts as no content, while an empty dataset2 is allowed.
            if (targetList.length() <= 0) throw ContentEmptyException()

            // Only the first row is used; any further rows are ignored.
            val target = targetList.getJSONObject(0)


            // optDouble returns NaN for a missing or non-numeric field, so these values can be NaN
            // rather than zero.
            val targetSum = target.optDouble("SuAnaKadarHedefToplam")
            val realizedAverageIncome = target.optDouble("AylikGerceklesenOrtalamaGelir")
            // When optDate returns null, the date falls back to FDate.INIT_DATE.
            val finishDate = target.optDate("HedefBitisTarihi") ?: FDate.INIT_DATE
            val targetIncome = target.optDouble("HedefGelir")
            val requiredStartCapitalTl = target.optDouble("GerekliBaslangicTL")
            // optInt returns 0 when HedefNo is absent.
            val goalNo = target.optInt("HedefNo")
            val totalIncomeAccumulation = target.optDouble("ToplamGelirKumulatif")

            // Yields one InvestmentPortfolio per dataset2 row, or an empty list when dataset2 has
            // none.
            val map = if (targetItems.length() > 0) targetItems.map(TargetItemParser) else emptyList()

            // The arguments are positional and mostly Double, so changing their order would
            // silently swap values.
            return Pair(InvestmentTarget(targetSum,realizedAverageIncome,finishDate,targetIncome,requiredStartCapitalTl,goalNo,totalIncomeAccumulation),map)
        }

        /**
         * Each field is read independently, so a missing key affects only its own value: NaN for a
         * double and INIT_DATE for the date.
         */
        private object TargetItemParser : (JSONObject) -> InvestmentPortfolio{
            override fun invoke(it: JSONObject): InvestmentPortfolio {
                val date =it.optDate("AyTarih") ?: FDate.INIT_DATE
                val targetIncomeAccumulation=it.optDouble("HedefGelirKumulatif")
                val targetPortfolioAccumulation=it.optDouble("HedefPortfoyKumulatif")
                val realizedIncome=it.optDouble("HisseGerceklesenGelir")
                val realizedIncomeAccumulation=it.optDouble("HisseGerceklesenGelirKumulatif")
                val potentialIncome=it.optDouble("HissePotansiyelGelir")
                val realizedViopIncome=it.optDouble("VIOPGerceklesenGelir")
                val realizedViopIncomeAccumulation=it.optDouble("VIOPGerceklesenGelirKumulatif")
                val stockPortfoliAverage=it.optDouble("HissePortfoyOrtalama")
                val viopPortfolioAverage=it.optDouble("VIOPPortfoyOrtalama")
                val totalRealizedIncomeAccumulation=it.optDouble("ToplamGerceklesenGelirKumulatif")
                val totalIncomeAccumulation=it.optDouble("ToplamGelirKumulatif")

                // The order of these positional arguments must match InvestmentPortfolio's
                // parameter list, because ten of them share the Double type.
                return InvestmentPortfolio(date,targetIncomeAccumulation
                        ,targetPortfolioAccumulation,realizedIncome,realizedIncomeAccumulation,potentialIncome,realizedViopIncome,
                        realizedViopIncomeAccumulation,stockPortfoliAverage,viopPortfolioAverage,totalRealizedIncomeAccumulation
                        ,totalIncomeAccumulation)
            }

        }
    }

    /**
     * Fills a single InvestmentSummaryResult by routing each dataset row on its DonemTip value.
     */
    private object InvestmentSummaryParser : (Map<String, Any?>) -> InvestmentSummaryResult {
        override fun invoke(it: Map<String, Any?>): InvestmentSummaryResult {

            val invest = InvestmentSummaryResult()
            // Unlike the other parsers, this one casts dataset to String, so a missing key or a
            // non-string value throws a cast exception instead of ContentEmptyException.
            val arr = JSONArray(it["dataset"] as String)

                (0 until arr.length()).map {arr.getJSONObject(it)}.forEach {
                    // Rows with any other DonemTip are skipped, and a later row for the same
                    // period overwrites an earlier one. Example: rows HAFTALIK then AYLIK fill the
                    // weekly and monthly fields and leave the annual ones empty.
                    when (it.optString("DonemTip")) {
                        "HAFTALIK" -> {
                            // The percentages are kept as the strings the server sent; optString
                            // gives an empty string for a missing key.
                            invest.stockWeekly = it.optString("HisseYuzdeGelir")
                            invest.viopWeekly = it.optString("VIOPYuzdeGelir")
                        }
                        "AYLIK" -> {
                            invest.stockMonthly = it.optString("HisseYuzdeGelir")
                            invest.viopMonthly = it.optString("VIOPYuzdeGelir")
                        }
                        "YILLIK" -> {
                            invest.stockAnnualy = it.optString("HisseYuzdeGelir")
                            invest.viopAnnualy = it.optString("VIOPYuzdeGelir")
                        }
                    }
                }



            return invest
        }

    }

    /**
     * Turns the first dataset row into either the success message or a ServerException.
     */
    private object DeleteTargetResponseParser : (Map<String, Any?>) -> String {
        override fun invoke(it: Map<String, Any?>): String {
            val arr = JSONArray(it["dataset"] as String)
            // getJSONObject throws JSONException when the array is empty, so an empty dataset
            // fails here.
            val json = arr.getJSONObject(0)
            // CevapKodu "0" means success; any other code carries the server's error message
            return if (json != null) {
                // The default message is used when the server omits CevapMesaj.
                val cevapMesaj = json.optString("CevapMesaj","Beklenmeyen bir hata oluştu.")
                // getString throws JSONException when CevapKodu is absent, so such a response
                // fails before either branch runs.
                if(json.getString("CevapKodu")=="0") json.optString("CevapMesaj") ?: "" else throw ServerException(cevapMesaj)
            } else throw ServerException("Beklenmeyen bir hata oluştu.")
        }

    }

    /**
     * The dataset key is required; each of its rows becomes one comparison item.
     */
    private object ModelPortfolioReturnsParser : (Map<String, Any?>) -> List<ModelPortfolioComparisonItem> {
        override fun invoke(it: Map<String, Any?>): List<ModelPortfolioComparisonItem> {
            if (!it.containsKey("dataset")) throw ContentEmptyException()
            return JSONArray(it["dataset"].toString()).map(ModelPortfolioReturnParser)
        }
        /**
         * The customer number stays a string, missing returns become NaN, and a missing period
         * falls back to FDate.INIT_DATE.
         */
        private object ModelPortfolioReturnParser : (JSONObject) -> ModelPortfolioComparisonItem{
            override fun invoke(it: JSONObject): ModelPortfolioComparisonItem {
                val customerNo = it.optString("MusteriNo")
                val term =  it.optDate("Donem") ?: FDate.INIT_DATE
                val customerReturn = it.optDouble("MusteriGetiri")
                val modelPortfolioReturn = it.optDouble("ModelPortfoyGetiri")
                return ModelPortfolioComparisonItem(customerNo,term,customerReturn,modelPortfolioReturn)
            }

        }
    }
}
