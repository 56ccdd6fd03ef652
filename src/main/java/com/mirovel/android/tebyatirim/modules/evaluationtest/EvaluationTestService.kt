/*
 * Wraps the injected request client in calls that fetch questionnaire questions, answer choices
 * and customer results, and that post answers, most of them returning an RxJava Single. In each
 * call, the lambda passed to sendJsonRequest reads the response's "dataset" value as JSON array
 * text and turns its rows into domain objects through the private readers readQuestion, readChoice
 * and readQuestionaryResult. The calls that pass addTransactionId = true all send the same
 * transactionId property, so answers posted in one flow are tied together until that property is
 * reassigned. Most fetches return an empty list, and the answer posts return an empty message,
 * when "dataset" is not a String.
 */
package com.mirovel.android.tebyatirim.modules.evaluationtest

import app.ui.helpers.map
import app.ui.helpers.mapIndexed
import com.mirovel.android.tebyatirim.config.TebRequestClient
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

class EvaluationTestService(
        private val tebRequestHandler: TebRequestClient
) {

    /**
     * Created once per service, so every call that passes it shares one transaction id until it
     * is reassigned.
     */
    var transactionId = tebRequestHandler.newTransactionId()

    /**
     * Parses every row of the dataset into a QuestionaryResult in server order, sending the
     * customer number and the shared transaction id.
     */
    fun fetchQuestionaryResults(customerNo: String): Single<List<QuestionaryResult>> {
        return tebRequestHandler.sendJsonRequest("AnketSonuc", mapOf("MusteriNo" to customerNo),
                addTransactionId = true, transactionId = transactionId) {
            JSONArray(it["dataset"].toString()).map {
                readQuestionaryResult(it)
            }
        }
    }

    /**
     * Sends fixed criteria and no transaction id. Each question keeps its position in the dataset
     * array as its index.
     */
    fun fetchAppropQuestions(userId: String): Single<List<TestQuestion>> {
        return tebRequestHandler.sendJsonRequest("GetAppropQuestions", mapOf(
                Pair("Kriter", "1"),
                Pair("Kullanici", userId),
                Pair("TCNo", ""),
                Pair("BireyselMi", "1"))
        ) {
            if (it["dataset"] is String) {
                JSONArray(it["dataset"] as String).mapIndexed { jsonObject, index ->
                    readQuestion(jsonObject, index)
                }
            } else mutableListOf()
        }
    }

    /**
     * Indexes are assigned before sorting, so index keeps the server position while the list
     * follows ScoreComparator. For example, if rows arrive with orderText "10" and then "2", the
     * result is the "2" question (index 1) followed by the "10" question (index 0). sortedWith is
     * stable, so questions with equal order keep server order.
     */
    fun fetchSuitabilityQuestions(): Single<List<TestQuestion>> {
        return tebRequestHandler.sendJsonRequest("GetSuitibilityQuestions", mapOf(
                Pair("Kriter", "1"),
                Pair("AnketId", "2"))
        ) {
            if (it["dataset"] is String) {
                JSONArray(it["dataset"] as String).mapIndexed { jsonObject, index ->
                    readQuestion(jsonObject, index)
                }.sortedWith(ScoreComparator())
            } else mutableListOf()
        }
    }

    /**
     * Choices are requested by the question's id and carry the shared transaction id.
     */
    fun fetchSuitabilityChoices(testQuestion: TestQuestion): Single<List<TestAnswer>> {
        return tebRequestHandler.sendJsonRequest("GetSuitibilityChoices", mapOf(
                Pair("Kriter", "1"),
                Pair("SoruId", testQuestion.id.toString()))
                , addTransactionId = true, transactionId = transactionId) {

            if (it["dataset"] is String) {
                JSONArray(it["dataset"] as String).map {
                    readChoice(it)
                }
            } else mutableListOf()
        }
    }

    /**
     * Bank-specific fields are preferred over the plain ones. Newlines are stripped from the text
     * before it is trimmed, and every choice starts unselected. A choice is enabled when "enable"
     * is missing, because the default is "1", or when it equals "1"; "0" disables it.
     */
    private fun readChoice(jsonObject: JSONObject): TestAnswer {
        return TestAnswer(
                id = jsonObject.optInt("CevapSecId"),
                questionId = jsonObject.optInt("SoruId"),
                text = jsonObject.optStringWithFallback("Banka_Tanim", "Tanim").replace("\n", "").trim(),
                orderText = jsonObject.optStringWithFallback("Banka_SiraNo", "SiraNo"),
                ratingText = jsonObject.optStringWithFallback("Banka_Puan", "Puan"),
                isSelected = false,
                isEnabled = jsonObject.optString("enable", "1") == "1",
                type = jsonObject.optInt("tip"),
                inputText = jsonObject.optString("aciklama")
        )
    }

    /**
     * questionnaireId is sent as both SoruId and CevId, and AnketId is fixed at 1. The result is
     * the ResultMessage of the first dataset row, or "" when dataset is not a String.
     */
    fun setAnswer(customerNo: String, questionnaireId: Int, answerId: Int): Single<String> {
        return tebRequestHandler.sendJsonRequest("SetAnswer", mapOf(
                Pair("IP", "@Header|X-Forwarded-For@"),
                Pair("PMusteriNo", customerNo),
                Pair("AnketId", 1),
                Pair("SoruId", questionnaireId),
                Pair("CevSecId", answerId),
                Pair("CevId", questionnaireId))
                , addTransactionId = true
                , transactionId = transactionId) { jObj ->
            (jObj["dataset"] as? String)?.let { dataset ->
                JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
            } ?: ""
        }
    }

    /**
     * hasDeclaration becomes 1 or 0. PortfoyDegerleme is 0 only when portfolioValue is exactly
     * "0", so "0.00" or "" still sends 1.
     */
    fun setSuitabilityAnswers(user: String, customerNo: String, portfolioValue: String, hasDeclaration: Boolean): Single<String> {
        return tebRequestHandler.sendJsonRequest("SetSuitibilityAnswers", mapOf(Pair("Kriter", "1"),
                Pair("Kullanici", user),
                Pair("AnketId", 2),
                Pair("MusteriNo", customerNo),
                Pair("BeyanVarMi", if (hasDeclaration) 1 else 0),
                Pair("PortfoyDegerlemeMiktar", portfolioValue),
                Pair("PortfoyDegerleme", if (portfolioValue == "0") 0 else 1)),
                addTransactionId = true,
                transactionId = transactionId
        ) {
            (it["dataset"] as? String)?.let { dataset ->
                JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
            } ?: ""
        }
    }

    /**
     * Unlike fetchSuitabilityChoices, this sends the user id and no transaction id.
     */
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

        // CevSecId is left out of the request entirely when it is null, while CevapIndex is sent
        // even when it is null. The transaction id goes both in config and as an argument.
        cevapSecId?.let { map.put("CevSecId", it) }
        return tebRequestHandler.sendJsonRequest("SetAppropAnswers",
                map,
                config = mutableMapOf(Pair("TransactionId", transactionId)),
                addTransactionId = true,
                transactionId = transactionId) {

            (it["dataset"] as? String)?.let { dataset ->
                JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
            } ?: ""
        }
    }

    /**
     * Uses the same endpoint as setAppropAnswers but with Kriter "2" and every per-question field
     * null. It returns both the message and a success flag instead of the message alone.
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
                ,config = mutableMapOf(Pair("TransactionId", transactionId)),
                addTransactionId = true,
                transactionId = transactionId) {

            (it["dataset"] as? String)?.let { dataset ->
                val resultMsg = JSONArray(dataset).getJSONObject(0).optString("ResultMessage")
                // Success is true only when Result is exactly the string "true"; any other value,
                // or a missing one, gives false.
                val result = JSONArray(dataset).getJSONObject(0).optString("Result") == "true"

                // When dataset is not a String, a fixed message with result false is returned
                // instead.
                TestCommitResponseData(resultMsg, result)
            } ?: TestCommitResponseData("Bir hata oluştu.", false)
        }
    }

    /**
     * index comes from the caller's array position. String.toBoolean ignores case, so a BosBirakma
     * of "True" makes the question optional, while a missing or "false" value makes it required.
     */
    private fun readQuestion(jsonObject: JSONObject, index: Int): TestQuestion {
        return jsonObject.run {
            TestQuestion(
                    id = optInt("SoruId"),
                    testId = optInt("AnketId"),
                    text = optStringWithFallback("Banka_Tanim", "Tanim"),
                    orderText = optString("SoruNoYazi") ?: "",
                    openOrderText = optString("AckSoruNoYazi") ?: "",
                    groupOrderText = optString("GrpSoruNoYazi") ?: "",
                    group = optString("SoruGrpNo") ?: "",
                    superGroup = optString("SoruUstGrpNo") ?: "",
                    groupDescription = optString("SoruGrubuAciklamasi") ?: "",
                    isRequired = !(optString("BosBirakma")?.toBoolean() ?: false),
                    index = index,
                    type = optInt("Tip")
            )
        }
    }


    /**
     * Missing numeric fields become 0 through optInt, and missing strings become "".
     */
    private fun readQuestionaryResult(jsonObject: JSONObject): QuestionaryResult {
        return jsonObject.run {
            QuestionaryResult(
                    appositenessCategory = optString("YerindelikKategori"),
                    riskProfile = optInt("RiskProfil"),
                    riskProfileStatement = optInt("RiskProfilBeyan"),
                    riskProfileCode = optString("RiskProfilKod"),
                    availabilityPollStatus = optInt("UygunlukAnketDurum"),
                    availabilityPollMessage = optString("UygunlukAnketMesaj")
            )
        }
    }

    // Value of [key], or of [v] when the first is empty; never null.
    private fun JSONObject.optStringWithFallback(key: String, v: String): String {
        var banka_Tanim: String? = optString(key, "")

        // A missing key counts as empty here because of the "" default, so the second key is tried
        // in that case too.
        if (banka_Tanim != null && banka_Tanim.isEmpty()) {
            banka_Tanim = optString(v)
        }
        return banka_Tanim ?: ""
    }

    /**
     * Builds a local, single-row list with no network call. The row's answer and question ids are
     * both id, and it holds a fixed label and the entered inputValue.
     */
    fun createPortfolioSection(inputValue: String, id: Int): MutableList<QuestionAdapterData> {
        return mutableListOf<QuestionAdapterData>().apply {
            add(QuestionAdapterData(answer = TestAnswer(
                    id = id,
                    questionId = id,
                    text = "Yatırım portföyünüzün tutarı",
                    orderText = "",
                    isSelected = false,
                    ratingText = ""
            ), inputValue = inputValue))
        }
    }
}
