/*
 * Builds service calls and sends them through ApiClient in four wire formats: form fields with a
 * line-based reply, Key/Value JSON inputs, form fields with a JSON reply, and a flat JSON body.
 * Every call goes to the tebURL property with Method, Authentication, Content-Type and App-Version
 * headers, and gets its token from TebRequestHandler.fetchToken unless the caller opts out.
 * Customer and account values come from SessionState when the matching flags or parameters ask for
 * them. sendCustomerRequest only merges customer parameters and delegates to sendJsonRequest. The
 * first three formats turn a failed reply into a ServerException, while the JSON body call passes
 * the reply on without checking it.
 */
package com.mirovel.android.tebyatirim.config

import app.resources2.property.UrlProperty
import app.resources2.network.util.CryptoUtils
import app.resources2.common.date.FDate
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Servislere form, Key/Value JSON ve JSON gövdeli istekleri hazırlayıp gönderir.
 */
class TebRequestClient(
    private val requestExecutor: ApiClient,
    private val urlProperty: UrlProperty,
    private val tebUser: SessionState,
    private val tebTokenHelper: TebRequestHandler
) {

    /**
     * Son token yenileme zamanını token yardımcısına iletir.
     */
    fun setTokenTime(time: Long) {
        // Only forwards the value; this client keeps no token state of its own.
        tebTokenHelper.lastTokenRefresh = time
    }

    /**
     * Form olarak istek atar; cevap satırlara bölünür.
     * @param params başka eklenmek istenen parametreler. key/value olarak
     * @param addCustomer müşteriye ait bilgiler eklensin mi?
     */
    fun <T> sendFormTokenRequest(
        serviceName: String,
        params: Map<String, Any?>? = null,
        addCustomer: Boolean = true,
        parser: (response: List<String>) -> T
    ): Single<T> {
        // The request is built only after the token Single emits, so a failed token fetch means
        // nothing is sent.
        return tebTokenHelper.fetchToken().flatMap { token ->
            val url = urlProperty.getURL("tebURL")
            val headers = mutableMapOf("Method" to serviceName, "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")), "Content-Type" to "application/x-www-form-urlencoded", "App-Version" to "1.4.2")
            // An empty token leaves the Token header out instead of sending it blank.
            if (token.isNotEmpty()) headers["Token"] = token

            val payload = mutableMapOf<String, String>()

            // CustomerNo and Account both take tebUser.fullSymbolTail, and Username is sent empty.
            if (addCustomer) {
                payload["CustomerNo"] = tebUser.fullSymbolTail
                payload["Account"] = tebUser.fullSymbolTail
                payload["Username"] = ""
            }
            // Caller params are written after the customer fields, so a key with the same name
            // replaces them; a null value is sent as the text "null" because toString is applied
            // to it.
            params?.forEach { (key, value) ->
                payload[key] = value.toString()
            }
            // The reply is split on newlines and the first line must start with OK. Otherwise the
            // second line, up to its first colon (or the whole line if it has none, or empty if it
            // is missing), becomes the error: "ERR\nBad request:42" throws ServerException("Bad
            // request"). On success the parser gets every line after the first.
            requestExecutor.requestSingleWithParams(url, headers, payload, parser = {
                val split = it.split("\n")
                val isSuccess = split[0].startsWith("OK")
                val errMsg = split.getOrElse(1) { "" }.substringBefore(":")
                if (!isSuccess) {
                    throw ServerException(errMsg)
                }
                val data = split.drop(1)
                return@requestSingleWithParams parser(data)
            })
        }

    }

    /**
     * Key/Value girdileriyle JSON isteği atar.
     * @param serviceName "Method" başlığına ve "ServiceName" alanına yazılır
     * @param params başka eklenmek istenen parametreler. key/value olarak
     * @param config başlıklara eklenecek ek değerler
     * @param addRefreshedToken yeniden üretilmiş token eklensin mi?
     * @param token eklenmek istenen token. [addRefreshedToken] gönderiliyorsa yenilenen token ile üzerine yazılır.
     * @param addCustomer müşteriye ait bilgiler eklensin mi?
     */
    fun <T> sendJsonRequest(
        serviceName: String,
        params: Map<String, Any?>? = null,
        config: Map<String, Any?>? = null,
        addRefreshedToken: Boolean = true,
        token: String? = null,
        addVersionNo: Boolean = false,
        addCustomer: Boolean = false,
        addAccount: Boolean = false,
        addIp: Boolean = false,
        addLang: Boolean = false,
        addTransactionId: Boolean = false,
        addSource: Boolean = false,
        addTransactionIdAtImportant: Boolean = true,
        transactionId: String? = null,
        versionNo: Int? = 0,
        parser: (response: Map<String, Any?>) -> T
    ): Single<T> {

        // A fresh UUID is made on every call, but it is only sent when addTransactionId is set and
        // no transactionId was passed.
        val tId = newTransactionId()
        val requestBody = JSONObject()
        val inputs = JSONArray()

        // Each flag adds one Key/Value entry ahead of the caller params, in the fixed order
        // MusteriNo, HesapNo, TransactionId, IPAdresi, DilKodu, Kaynak.
        if (addCustomer)
            inputs.put(JSONObject().put("Key", "MusteriNo").put("Value", tebUser.symbolCodeTail))

        if (addAccount)
            inputs.put(JSONObject().put("Key", "HesapNo").put("Value", tebUser.symbolCodeSuffix))

        if (addTransactionId)
            inputs.put(JSONObject().put("Key", "TransactionId").put("Value", transactionId ?: tId))

        if (addIp)
            inputs.put(JSONObject().put("Key", "IPAdresi").put("Value", "@Header|X-Forwarded-For@"))

        if (addLang)
            inputs.put(JSONObject().put("Key", "DilKodu").put("Value", "TR"))

        // Kaynak is skipped entirely when no login platform is recorded, even if addSource is set.
        if (addSource && tebUser.loginUser != null) {
            // Kaynak: mobil girişte "2", diğerlerinde "4"
            inputs.put(JSONObject().put("Key", "Kaynak").put("Value", if (tebUser.loginUser == LoginPlatform.MOBILE) "2" else "4"))
        }

        // Params are appended after the flag entries, and Inputs is an array, so a key that a flag
        // already added appears twice instead of being replaced.
        params?.forEach {
            val item = JSONObject().put("Key", it.key)
            when (it.value) {
                // Null goes out as JSON null, and numbers and booleans keep their JSON types;
                // FDate and every other type are sent as their toString text.
                null -> item.put("Value", JSONObject.NULL)
                is Int -> item.put("Value", it.value)
                is Long -> item.put("Value", it.value)
                is Boolean -> item.put("Value", it.value)
                is Double -> item.put("Value", it.value)
                is FDate -> item.put("Value", it.value.toString())
                else -> item.put("Value", it.value.toString())
            }
            inputs.put(item)
        }
        requestBody.put("Inputs", inputs)
        // Password and UserName come from URL properties passed through CryptoUtils.encode, not
        // from the session.
        requestBody.put("Password", CryptoUtils.encode(urlProperty.getURL("tebPassword")))
        requestBody.put("UserName", CryptoUtils.encode(urlProperty.getURL("tebUser")))
        requestBody.put("ServiceName", serviceName)
        // This field always carries the fixed text "@TransactionId@"; the generated id only ever
        // goes into Inputs.
        requestBody.put("TransactionId", "@TransactionId@")
        // A null versionNo is sent as an empty string, and the default 0 is sent as the number 0.
        if (addVersionNo) requestBody.put("VersionNo", versionNo ?: "")

        // This token only lasts when addRefreshedToken is false; otherwise the fetched token
        // overwrites it in both the body and the headers.
        if (!token.isNullOrEmpty())
            requestBody.put("Token", token)

        return if (addRefreshedToken) {
            tebTokenHelper.fetchToken().flatMap { tk ->
                requestBody.put("Token", tk)
                val url = urlProperty.getURL("tebURL")
                val headers = mutableMapOf("Method" to serviceName, "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")), "Content-Type" to "application/json; charset=utf-8", "App-Version" to "1.4.2")
                // Config entries are added after the fixed headers and can replace any of them,
                // Content-Type included; a null value becomes the text "null".
                config?.forEach {
                    headers[it.key] = it.value.toString()
                }
                //Token'i config gönderse bile sonra current olan ekleniyor. Bu yüzden burada verilen override ediliyor
                headers["Token"] = tk
                // Parses the same way as KeyValueArrayParser: empty keys are skipped, the last
                // duplicate wins, and a Boolean false Result throws ServerException before the
                // caller's parser runs.
                requestExecutor.requestSingle(url, headers, requestBody.toString(), parser = {
                    val inputs = JSONArray(it)
                    val _inputs = mutableMapOf<String, Any>()

                    inputs.let {ii->
                        for (i in 0 until ii.length()) {
                            val key = ii.getJSONObject(i).optString("Key")
                            if (key == "") {
                                // Boş anahtarlar atlanır
                            } else {
                                _inputs[key] = ii.getJSONObject(i).opt("Value")
                            }
                        }
                    }
                    if (_inputs.containsKey("Result") && _inputs["Result"] == false)
                        throw ServerException((_inputs["CevapMesaj"] as? String ?: _inputs["Message"] as? String ?: "").replace("<br/>", "\n"))
                    return@requestSingle parser(_inputs)
                })
            }
        } else {
            // No token is fetched on this path, so the request is built right away from the
            // caller's values.
            val url = urlProperty.getURL("tebURL")
            val headers = mutableMapOf("Method" to serviceName, "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")), "Content-Type" to "application/json; charset=utf-8", "App-Version" to "1.4.2")
            config?.forEach {
                headers[it.key] = it.value.toString()
            }
            // A non-empty token replaces any Token given in config; otherwise a Token from config
            // stays in place.
            if (!token.isNullOrEmpty()) headers["Token"] = token
            requestExecutor.requestSingle(url, headers, requestBody.toString(), parser = KeyValueArrayParser(parser))
        }
    }

    /**
     * Müşteri numarasını parametre olarak da alabilen JSON isteği.
     * Parametre verilmezse default olarak session'daki tebUser.symbolCodeTail/Suffix kullanılır.
     *
     * PMusteriNo ve PEkNo parametre olarak gönderilebilir.
     */
    fun <T> sendCustomerRequest(
        serviceName: String,
        params: Map<String, Any?>? = null,
        config: Map<String, Any?>? = null,
        addRefreshedToken: Boolean = true,
        addVersionNo: Boolean = false,
        addCustomer: Boolean = false,
        addAccount: Boolean = false,
        addIp: Boolean = false,
        addLang: Boolean = false,
        addTransactionId: Boolean = false,
        addSource: Boolean = false,
        addTransactionIdAtImportant: Boolean = true,
        transactionId: String? = null,
        addUsername: Boolean = true,
        addPMusteriNo: Boolean = true,
        musteriNo: String? = null,
        ekNo: String? = null,
        parser: (response: Map<String, Any?>) -> T
    ): Single<T> {
        // Caller params go in first, so the fixed keys below overwrite any caller values with the
        // same names.
        val mergedParams = mutableMapOf<String, Any?>()
        // Önce custom params ekle
        if (params != null) {
            mergedParams.putAll(params)
        }
        // KullaniciAdi is added from the session unless addUsername is false.
        if (addUsername) {
            mergedParams["KullaniciAdi"] = tebUser.password
        }
        // PMusteriNo is always set, falling back to the session's symbolCodeTail; addPMusteriNo
        // only controls whether PEkNo is added.
        mergedParams["PMusteriNo"] = musteriNo ?: tebUser.symbolCodeTail
        if (addPMusteriNo) {
            mergedParams["PEkNo"] = ekNo ?: tebUser.symbolCodeSuffix
        }
        // token is forced to null and versionNo to 0, so callers cannot set either through this
        // method; every other flag passes through unchanged.
        return sendJsonRequest(
            serviceName = serviceName,
            params = mergedParams,
            config = config,
            addRefreshedToken = addRefreshedToken,
            token = null,
            addVersionNo = addVersionNo,
            addCustomer = addCustomer,
            addAccount = addAccount,
            addIp = addIp,
            addLang = addLang,
            addTransactionId = addTransactionId,
            addSource = addSource,
            addTransactionIdAtImportant = addTransactionIdAtImportant,
            transactionId = transactionId,
            versionNo = 0,
            parser = parser
        )
    }

    /**
     * Form Data ile istek atar, cevabı JSONObject olarak işler.
     * @param params form data parametreleri
     * @param addUserId userId parametresi eklensin mi?
     */
    fun <T> sendSignedRequest(
        serviceName: String,
        params: Map<String, Any?>? = null,
        addUserId: Boolean = false,
        parser: (response: JSONObject) -> T
    ): Single<T> {
        // With no params, a single key "---Username:TEBMOBIL" with an empty value is sent; passing
        // params replaces it completely.
        val formparams = params ?: mapOf("---Username:TEBMOBIL" to "")
        return tebTokenHelper.fetchToken().flatMap { token ->
            val url = urlProperty.getURL("tebURL")
            val headers = mutableMapOf(
                "Method" to serviceName,
                "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")),
                "Content-Type" to "application/x-www-form-urlencoded",
                "App-Version" to "1.4.2"
            )

            // As in sendFormTokenRequest, an empty token leaves the Token header out.
            if (token.isNotEmpty()) headers["Token"] = token

            val payload = mutableMapOf<String, String>()

            // userId is written before the params, so a userId key in params replaces the session
            // value.
            if (addUserId) {
                payload["userId"] = tebUser.password
            }

            formparams.forEach { (key, value) ->
                payload[key] = value.toString()
            }

            // A missing Success field counts as failure, and the thrown message is ErrorMessage,
            // or an empty string when that is absent.
            requestExecutor.requestSingleWithParams(url, headers, payload, parser = {
                val jsonResponse = JSONObject(it)
                val success = jsonResponse.optBoolean("Success")

                if (!success) {
                    throw ServerException(jsonResponse.optString("ErrorMessage"))
                }

                return@requestSingleWithParams parser(jsonResponse)
            })
        }
    }

    /**
     * JSON header ve Body payload işlemi
     * @param serviceName "Method" başlığına yazılır
     * @param params body parametreleri. body parametre olarak gönderilir
     * @param config "headers" parametrelerinde gönderilir.
     * @param sendRefreshedToken yenilenmiş token başlıkta gönderilsin mi?
     * @param token eklenmek istenen token. Gövdeye eklenir; [sendRefreshedToken] false ise başlıkta da kullanılır.
     */
    fun <T> sendJsonBodyRequest(
        serviceName: String,
        params: Map<String, Any?>? = null,
        config: Map<String, Any?>? = null,
        sendRefreshedToken: Boolean = true,
        token: String? = null,
        expiredCase: Boolean = false,
        atOperation: Boolean = false,
        parser: (response: JSONObject) -> T
    ): Single<T> {
        // Builds a flat JSON object, unlike the Key/Value array that sendJsonRequest builds.
        val requestBody = JSONObject()

        params?.forEach {
            // Int, Long, Boolean and nested JSON values keep their types; Double, null and
            // everything else are sent as text, so 2.5 becomes "2.5" and null becomes "null".
            val jValue = when (it.value) {
                is FDate -> it.value.toString()
                is Int, is Long, is Boolean, is JSONObject, is JSONArray -> it.value
                else -> it.value.toString()
            }
            requestBody.put(it.key, jValue)
        }

        // The passed token goes into the body, while the header token is decided separately below.
        if (!token.isNullOrEmpty()) requestBody.put("Token", token)


        // The body is serialized before any token fetch, so a refreshed token only ever reaches
        // the header, never the body.
        val body = requestBody.toString()
        // With refresh, the helper is asked for a token and given atOperation; without it, the
        // passed token is used, then the session token, then an empty string.
        return (if (sendRefreshedToken) {
            tebTokenHelper.fetchToken(atOperation)
        } else {
            Single.just(token ?: tebUser.token ?: "")
        }).flatMap { t ->
            val url = urlProperty.getURL("tebURL")
            val headers = mutableMapOf("Method" to serviceName, "Authentication" to CryptoUtils.encode(urlProperty.getURL("tebAuth")), "Content-Type" to "application/json; charset=utf-8", "App-Version" to "1.4.2")
            config?.forEach {
                headers[it.key] = it.value.toString()
            }
            // A non-empty token replaces any Token given in config; an empty one leaves the Token
            // from config in place.
            if (t.isNotEmpty()) headers["Token"] = t
            // No Success or Result check happens here: any reply that parses as a JSON object
            // reaches the caller's parser, and one that does not throws from the JSONObject
            // constructor.
            requestExecutor.requestSingle(url, headers, body, parser = {
                return@requestSingle parser(JSONObject(it))
            })
        }


    }
    /**
     * Her servis çağrısı için yeni bir işlem kimliği üretir.
     */
    fun newTransactionId(): String = UUID.randomUUID().toString()

}
