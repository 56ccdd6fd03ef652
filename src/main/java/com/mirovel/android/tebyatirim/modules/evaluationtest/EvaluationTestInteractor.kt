package com.mirovel.android.tebyatirim.modules.evaluationtest

import app.ui.helpers.map
import app.ui.helpers.mapIndexed
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

class EvaluationTestInteractor(
        private val tebRequestHandler: TebRequestClient
) {

    /**
     * Created once per interactor, so every call that passes it shares one transaction id until it
     * is reassigned.
     */
    var transactionId = tebRequestHandler.newTransactionId()

    fun fetchQuestionaryResults(customerNo: String): Single<List<QuestionaryResult>> {
        return tebRequestHandler.sendJsonRequest("AnketSonuc", mapOf("MusteriNo" to customerNo),
                autoCleanEnabled = true, sendEncryptedUserId = false, transactionId = transactionId) {
            // The dataset is JSON array text; each element becomes one QuestionaryResult, in
            // server order.
            JSONArray(it["dataset"].toString()).map {
                readQuestionaryResult(it)
            }
        }
    }

    fun fetchAppropQuestions(userId: String): Single<List<TestQuestion>> {
        return tebRequestHandler.sendJsonRequest("GetAppropQuestions", mapOf(
                Pair("Kriter", "1"),
                Pair("Kullanici", userId),
                Pair("TCNo", ""),
                Pair("BireyselMi", "1"))
        ) {
            // If the dataset is missing or not a string, this gives an empty list instead of
            // failing.
            if (it["dataset"] is String) {
                // The index is the question's position in the server array, kept on each
                // TestQuestion.
                JSONArray(it["dataset"] as String).mapIndexed { jsonObject, index ->
                    readQuestion(jsonObject, index)
                }
            } else mutableListOf()
        }
    }

    fun fetchSuitabilityQuestions(): Single<List<TestQuestion>> {
        return tebRequestHandler.sendJsonRequest("GetSuitibilityQuestions", mapOf(
                Pair("Kriter", "1"),
                Pair("AnketId", "2"))
        ) {
            if (it["dataset"] is String) {
                // The sort is stable, so questions whose orderText parses to the same number keep
                // their server order.
                JSONArray(it["dataset"] as String).mapIndexed { jsonObject, index ->
                    readQuestion(jsonObject, index)
                }.sortedWith(ScoreComparator())
            } else mutableListOf()
        }
    }

    fun fetchSuitabilityChoices(testQuestion: TestQuestion): Single<List<TestAnswer>> {
        return tebRequestHandler.sendJsonRequest("GetSuitibilityChoices", mapOf(
                Pair("Kriter", "1"),
                Pair("SoruId", testQuestion.id.toString()))
                , checkErrorCode = false, sendEncryptedUserId = true, transactionId = transactionId) {

            if (it["dataset"] is String) {
                JSONArray(it["dataset"] as String).map {
                    readChoice(it)
                }
            } else mutableListOf()
        }
    }

    /**
     * Bank-specific fields win, and the generic ones are used only when those are empty. A missing
     * "enable" counts as enabled, and isMultiple is always false.
     */
    private fun readChoice(jsonObject: JSONObject): TestAnswer {
        return TestAnswer(
                id = jsonObject.optInt("CevapSecId"),
                questionId = jsonObject.optInt("SoruId"),
                description = jsonObject.optStringWithFallback("Banka_Tanim", "Tanim").replace("\n", "").trim(),
                orderText = jsonObject.optStringWithFallback("Banka_SiraNo", "SiraNo"),
                scoreText = jsonObject.optStringWithFallback("Banka_Puan", "Puan"),
                isMultiple = false,
                enabled = jsonObject.optString("enable", "1") == "1",
                type = jsonObject.optInt("tip"),
                aciklama = jsonObject.optString("aciklama")
        )
    }

    /**
     * questionnaireId is sent both as SoruId and as CevId, and AnketId is fixed at 1.
     */
    fun setAnswer(customerNo: String, questionnaireId: Int, answerId: Int): Single<String> {
        return tebRequestHandler.sendJsonRequest("SetAnswer", mapOf(
                Pair("IP", "@Header|X-Forwarded-For@"),
                Pair("PMusteriNo", customerNo),
                Pair("AnketId", 1),
                Pair("SoruId", questionnaireId),
                Pair("CevSecId", answerId),
                Pair("CevId", questionnaireId))
                , autoCleanEnabled = true
                , transactionId = transactionId
                , checkErrorCode = true, sendEncryptedUserId = false) { jObj ->
            (jObj["dataset"] as? String)?.let { dataset ->
                JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
            } ?: ""
        }
    }

    /**
     * PortfoyDegerleme is 0 only for the exact text "0", so "0.00" or "" sends 1.
     */
    fun setSuitabilityAnswers(user: String, customerNo: String, portfolioValue: String, hasDeclaration: Boolean): Single<String> {
        return tebRequestHandler.sendJsonRequest("SetSuitibilityAnswers", mapOf(Pair("Kriter", "1"),
                Pair("Kullanici", user),
                Pair("AnketId", 2),
                Pair("MusteriNo", customerNo),
                Pair("BeyanVarMi", if (hasDeclaration) 1 else 0),
                Pair("PortfoyDegerlemeMiktar", portfolioValue),
                Pair("PortfoyDegerleme", if (portfolioValue == "0") 0 else 1)),
                autoCleanEnabled = true,
                checkErrorCode = true,
                sendEncryptedUserId = false,
                transactionId = transactionId
        ) {
            (it["dataset"] as? String)?.let { dataset ->
                JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
            } ?: ""
        }
    }

    fun fetchAppropChoices(testQuestion: TestQuestion, userId: String): Single<List<TestAnswer>> {
        return tebRequestHandler.sendJsonRequest("GetAppropChoices", mapOf(
                Pair("Kriter", "1"),
                Pair("SoruId", testQuestion.id.toString()),
                Pair("Kullanici", userId),
                Pair("TCNo", "0"))) {
            if (it["dataset"] is String) {
                JSONArray(it["dataset"] as String).map {
                    readChoice(it)
                }
            } else mutableListOf()
        }
    }

    fun setAppropAnswers(user: String, id: Int, cevapSecId: Int?, index: String?, inputValue: String = "0"): Single<String> {
        val map = mutableMapOf<String, Any?>(
                Pair("IP", "@Header|X-Forwarded-For@"),
                Pair("Kriter", "1"),
                Pair("Kullanici", user),
                Pair("BireyselMi", "1"),
                Pair("SoruId", id),
                Pair("Deger", inputValue),
                Pair("CevapIndex", index)
        )

        // CevSecId is left out entirely when null, while a null CevapIndex is still sent as a key.
        cevapSecId?.let { map.put("CevSecId", it) }
        return tebRequestHandler.sendJsonRequest("SetAppropAnswers",
                map,
                customHeaders = mutableMapOf(Pair("TransactionId", transactionId)),
                autoCleanEnabled = true,
                useCustomHeaders = true,
                checkErrorCode = true,
                sendEncryptedUserId = false,
                transactionId = transactionId) {

            (it["dataset"] as? String)?.let { dataset ->
                JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
            } ?: ""
        }
    }

    /**
     * Same endpoint as setAppropAnswers, but Kriter "2" with all per-question fields null.
     */
    fun resetAppropAnswers(user: String): Single<TestCommitResponseData> {
        return tebRequestHandler.sendJsonRequest("SetAppropAnswers",
                mutableMapOf(
                        Pair("IP", "@Header|X-Forwarded-For@"),
                        Pair("Kriter", "2"),
                        Pair("Kullanici", user),
                        Pair("BireyselMi", "1"),
                        Pair("SoruId", null),
                        Pair("CevapIndex", null),
                        Pair("CevSecId", null),
                        Pair("Deger", null))
                ,customHeaders = mutableMapOf(Pair("TransactionId", transactionId)),
                autoCleanEnabled = true,
                useCustomHeaders = true,
                checkErrorCode = true,
                sendEncryptedUserId = false,
                transactionId = transactionId) {

            (it["dataset"] as? String)?.let { dataset ->
                val resultMsg = JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
                // Only the exact lowercase string "true" counts as success.
                val result = JSONArray(dataset).getJSONObject(0).optString("Result") == "true"

                TestCommitResponseData(resultMsg, result)
            } ?: TestCommitResponseData("Bir hata oluştu.", false)
        }
    }

    /**
     * index is the caller's array position, not a server field.
     */
    private fun readQuestion(jsonObject: JSONObject, index: Int): TestQuestion {
        return jsonObject.run {
            TestQuestion(
                    id = optInt("SoruId"),
                    testId = optInt("AnketId"),
                    askText = optStringWithFallback("Banka_Tanim", "Tanim"),
                    orderText = optString("SoruNoYazi") ?: "",
                    ackOrderText = optString("AckSoruNoYazi") ?: "",
                    grpOrderText = optString("GrpSoruNoYazi") ?: "",
                    groupNo = optString("SoruGrpNo") ?: "",
                    superGroupNo = optString("SoruUstGrpNo") ?: "",
                    groupDescription = optString("SoruGrubuAciklamasi") ?: "",
                    isRequiredAnswer = !(optString("BosBirakma")?.toBoolean() ?: false),
                    index = index,
                    type = optInt("Tip")
            )
        }
    }


    /**
     * Missing ints read as 0 and missing strings as "".
     */
    private fun readQuestionaryResult(jsonObject: JSONObject): QuestionaryResult {
        return jsonObject.run {
            QuestionaryResult(
                    riskCategory = optString("YerindelikKategori"),
                    riskProfile = optInt("RiskProfil"),
                    riskDeclaredProfile = optInt("RiskProfilBeyan"),
                    riskProfileCode = optString("RiskProfilKod"),
                    suitabilityState = optInt("UygunlukAnketDurum"),
                    suitabilityMessage = optString("UygunlukAnketMesaj")
            )
        }
    }

    // Value of [key], or of [v] when the first is empty; never null.
    private fun JSONObject.optStringWithFallback(key: String, v: String): String {
        var banka_Tanim: String? = optString(key, "")

        if (banka_Tanim != null && banka_Tanim.isEmpty()) {
            banka_Tanim = optString(v)
        }
        return banka_Tanim ?: ""
    }

    /**
     * Builds a single free-input answer; id serves as both answer id and question id.
     */
    fun createPortfolioSection(inputValue: String, id: Int): MutableList<AnswerItem> {
        return mutableListOf<AnswerItem>().apply {
            add(AnswerItem(answer = TestAnswer(
                    id = id,
                    questionId = id,
                    description = "Yatırım portföyünüzün tutarı",
                    orderText = "",
                    isMultiple = false,
                    scoreText = ""
            ), inputValue = inputValue))
        }
    }
}
