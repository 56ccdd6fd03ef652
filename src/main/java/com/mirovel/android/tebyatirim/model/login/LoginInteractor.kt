/*
 * Wraps the login backend services OTP, Login, GetToken, LoginBilgiler and Logout as RxJava
 * Singles. Each method hands a service name, a parameter map and a response parser to
 * TebRequestClient.sendJsonRequest. Each parser turns the response map into one of the nested
 * result types. loginResultParser also stores the returned Token in SessionState.license, and
 * getToken2 and requestOtp later send that value as their token, so the token they send depends on
 * whether a login response has been parsed first. LoginUserInfo can round-trip its list through
 * JSON and Stringify storage.
 */
package com.mirovel.android.tebyatirim.model.login

import android.os.Build
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import sdk.core.android.base.common.json.JsonSerializable
import sdk.core.android.base.common.storage.Stringifiable
import sdk.core.android.base.common.storage.Stringify
import sdk.core.android.base.common.storage.StringifyType
import org.json.JSONArray
import org.json.JSONObject

class LoginInteractor(private val tebRequestHandler: TebRequestClient, private val tebUser: SessionState) {

    /**
     * Missing keys, or values of another type, become null through the safe casts, so building an
     * OTPResult here does not fail on an incomplete response.
     */
    private val otpResultParser: (Map<String, Any?>) -> OTPResult = {
        OTPResult(it["Token"] as? String, it["installationId"] as? String)
    }

    /**
     * Builds one LoginUserInfoData per element of a JSON array. An empty response map gives an
     * empty LoginUserInfo instead of an error.
     */
    private val loginUserInfoParser: (Map<String, Any?>) -> LoginUserInfo = {
        val loginUserInfo = mutableListOf<LoginUserInfoData>()

        if (it.isNotEmpty()) {
            // The user list arrives as a JSON array string in the first response entry
            val jsonString = it.entries.first().value.toString()
            // Only the first entry's value, in the map's iteration order, is read and other
            // entries are ignored. A value that is not JSON array text makes the JSONArray
            // constructor throw.
            val jsonArray = JSONArray(jsonString)

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)

                // getString, and getInt below, throw JSONException when a key is absent, so one
                // incomplete element fails the whole parse instead of being skipped.
                val customerNo = jsonObject.getString("MusteriNo")
                val extraNo = jsonObject.getString("EkNo")
                val eMail = jsonObject.getString("eMail")
                val address = jsonObject.getString("Adres")
                val phoneNumber = jsonObject.getString("CepTelefonu")
                val shortName = jsonObject.getString("KisaAdi")

                // The server sends 0/1 integers, and a CerceveSozlesme of 0 maps to true. getInt
                // requires the key to be present, unlike the optInt calls that follow.
                val framework = jsonObject.getInt("CerceveSozlesme") == 0

                // optInt yields 0 for a missing key, so a missing VIOPDurum becomes false, and
                // only an explicit 1 gives true.
                val viopDurum: Boolean = jsonObject.optInt("VIOPDurum") == 1

                // These two compare with 0, so either 0 or a missing key gives true and 1 gives
                // false. For example, an absent YasalCekince becomes yasalCekince = true.
                val yasalCekince: Boolean = jsonObject.optInt("YasalCekince") == 0
                val mutabakatDurum: Boolean = jsonObject.optInt("MutabakatDurum") == 0
                // These two compare with 1, as VIOPDurum does: a missing key or 0 gives false.
                val bankaBaglihesap: Boolean = jsonObject.optInt("BankaBagliHesap") == 1
                val eksikZorunluSozlesme: Boolean = jsonObject.optInt("EksikZorunluSozlesme") == 1

                loginUserInfo.add(
                    LoginUserInfoData(
                        customerNo,
                        extraNo,
                        eMail,
                        address,
                        phoneNumber,
                        shortName,
                        framework,
                        viopDurum,
                        yasalCekince,
                        mutabakatDurum,
                        bankaBaglihesap,
                        eksikZorunluSozlesme
                    )
                )
            }
        }

        LoginUserInfo(loginUserInfo)
    }

    /**
     * Stores Token in the session license before building the result. This replaces any earlier
     * license, and leaves null when Token is absent or not a String. Any field whose value has a
     * different type also turns into null through as?.
     */
    private val loginResultParser: (Map<String, Any?>) -> LoginResult = {
        tebUser.license = it["Token"] as? String
        LoginResult(
            it["OTPResult"] as? Boolean,
            it["CevapKodu"] as? Int,
            it["CevapMesaj"] as? String,
            it["SifreDenemeSayisi"] as? Int,
            it["userId"] as? String,
            it["DilKodu"] as? String,
            it["KullaniciAdi"] as? String,
            it["webklncno"] as? String,
            it["Token"] as? String,
            it["tksAraci"] as? String,
            it["trxId"] as? String,
            it["paketBilgisi"] as? String
        )
    }

    private val logoutResultParser: (Map<String, Any?>) -> LogoutResult = {
        LogoutResult(it["Result"] as? Boolean, it["Message"] as? String)
    }

    private val tokenResultParser: (Map<String, Any?>) -> TokenResult = {
        TokenResult(it["OperationToken"] as? String, it["LoginToken"] as? String)
    }

    /**
     * Sends the caller's token instead of the session license. The IPAdresi and TransactionID
     * values are passed as the literal strings shown, like any other parameter.
     */
    fun getLoginUserInfo(userName: String, token: String): Single<LoginUserInfo> {
        return tebRequestHandler.sendJsonRequest(
            serviceName = "LoginBilgiler", params = mapOf(
                "KullaniciAdi" to userName,
                "IPAdresi" to "@Header|X-Forwarded-For@",
                "TransactionID" to "@TransactionId@"
            ), addRefreshedToken = false, token = token,
            parser = loginUserInfoParser
        )
    }

    /**
     * Uses the license stored by loginResultParser, or an empty string when none has been stored,
     * so calling this before any parsed login sends an empty token.
     */
    fun getToken2(customerNo: String): Single<TokenResult> {
        return tebRequestHandler.sendJsonRequest(serviceName = "GetToken", params = mapOf("KullaniciAdi" to customerNo), addRefreshedToken = false, token = tebUser.license ?: "", parser = tokenResultParser)
    }

    /**
     * The token may be null and is passed to sendJsonRequest as given.
     */
    fun logout(customerNo: String, token: String?): Single<LogoutResult> {
        return tebRequestHandler.sendJsonRequest(serviceName = "Logout", params = mapOf("KullaniciAdi" to customerNo), addRefreshedToken = false, token = token, parser = logoutResultParser)
    }

    /**
     * Forwards the duration unchanged to setTokenTime on the request client this interactor was
     * built with. It therefore affects later requests made through that client, not just one call.
     */
    fun setRequestTimeout(duration: Long) {
        tebRequestHandler.setTokenTime(duration)
    }

    /**
     * Starts from the user name and adds each optional field only when it is given. BankaLogin is
     * sent as "1" only for true, so false and null both leave it out, whereas
     * LoginRequestParameters sends "0" for false.
     */
    fun requestOtp(userName: String, password: String? = null, trxId: String? = null, isBankaLogin: Boolean? = null, tksArac: String? = null): Single<OTPResult> {

        val params = hashMapOf("KullaniciAdiVatandaslikNo" to userName)
        // Read once, before the request is built. It is empty when no login response has stored a
        // license yet.
        val token = tebUser.license ?: ""

        password?.let { params["Password"] = it }
        trxId?.let { params["trxId"] = it }
        if (isBankaLogin == true) params["BankaLogin"] = "1"
        tksArac?.let { params["tksAraci"] = tksArac }

        return tebRequestHandler.sendJsonRequest(serviceName = "OTP", params = params, config = defaultHeaders, addRefreshedToken = false, parser = otpResultParser, token = token)
    }

    fun login(loginRequestParameters: LoginRequestParameters): Single<LoginResult> {
        // No token argument is passed here, unlike the other calls. The parser then refreshes the
        // session license from the response.
        return tebRequestHandler.sendJsonRequest(serviceName = "Login", params = loginRequestParameters.parameters, addRefreshedToken = false, parser = loginResultParser, config = LoginInteractor.defaultHeaders)
    }

    /**
     * license and licenseUser are mutable but are not read by init, so they never appear in
     * parameters. They are still carried through the Parcelable wrapper.
     */
    data class LoginRequestParameters(
        val username: String,
        val password: String,
        val bankLogin: Boolean? = null,
        val installationId: String? = null,
        val keyId: String? = null,
        var license: String = "",
        var licenseUser: String = ""
    ) {

        /**
         * Computed once in init from the constructor values. Changing license or licenseUser
         * afterwards leaves it unchanged.
         */
        val parameters: Map<String, String>

        init {
            // Kaynak is "2" only when bankLogin is true, and both false and null give "4".
            // IPAdresi and DilKodu always carry the fixed values shown.
            val params = hashMapOf("KullaniciAdiVatandaslikNo" to username, "Sifre" to password, "IPAdresi" to "1", "Kaynak" to if (bankLogin == true) "2" else "4", "DilKodu" to "tr")
            val isBanking = bankLogin
            // BankaLogin is added only when bankLogin is non-null. For example, false yields
            // Kaynak "4" with BankaLogin "0", while null yields Kaynak "4" and no BankaLogin key.
            if (isBanking != null) params["BankaLogin"] = if (isBanking) "1" else "0"
            // Null and empty strings both leave the key out.
            if (!installationId.isNullOrEmpty()) params["InstallationId"] = installationId
            if (!keyId.isNullOrEmpty()) params["KeyId"] = keyId
            parameters = params
        }

    }

    companion object {
        /**
         * Built once, when the companion is initialised, from the device model and SDK level. Only
         * requestOtp and login attach these headers.
         */
        private val defaultHeaders = mapOf("Device-Model" to Build.MODEL, "OS-Version" to Build.VERSION.SDK_INT.toString(), "App-Version" to "1.4.2")
    }

    data class OTPResult(val token: String?, val installationId: String?)

    data class TokenResult(val operationalToken: String?, val loginToken: String?)

    /**
     * Equality and hash depend only on the list contents and their order, so two instances holding
     * equal entries in the same sequence compare equal.
     */
    class LoginUserInfo(val loginUserInfoList: MutableList<LoginUserInfoData> = ArrayList<LoginUserInfoData>()) : JsonSerializable, Stringifiable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoginUserInfo) return false

            if (loginUserInfoList != other.loginUserInfoList) return false

            return true
        }

        override fun hashCode(): Int {
            return loginUserInfoList.hashCode()
        }

        /**
         * Reads the array that toJSON writes under loginInfoList. The flags use getBoolean because
         * toJSON stores booleans, not the 0/1 integers the server sends. A null argument leaves
         * the list untouched, and each element read is appended to the existing list.
         */
        override fun fromJSON(jsonData: JSONObject?) {
            val jsonArray = jsonData?.getJSONArray("loginInfoList")

            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)

                    val customerNo = jsonObject.getString("MusteriNo")
                    val extraNo = jsonObject.getString("EkNo")
                    val eMail = jsonObject.getString("eMail")
                    val address = jsonObject.getString("Adres")
                    val phoneNumber = jsonObject.getString("CepTelefonu")
                    val shortName = jsonObject.getString("KisaAdi")
                    val framework = jsonObject.getBoolean("CerceveSozlesme")

                    val viopDurum: Boolean = jsonObject.getBoolean("VIOPDurum")

                    val yasalCekince: Boolean = jsonObject.getBoolean("YasalCekince")
                    val mutabakatDurum: Boolean = jsonObject.getBoolean("MutabakatDurum")
                    val bankaBaglihesap: Boolean = jsonObject.getBoolean("BankaBagliHesap")
                    val eksikZorunluSozlesme: Boolean = jsonObject.getBoolean("EksikZorunluSozlesme")

                    loginUserInfoList.add(
                        LoginUserInfoData(
                            customerNo,
                            extraNo,
                            eMail,
                            address,
                            phoneNumber,
                            shortName,
                            framework,
                            viopDurum,
                            yasalCekince,
                            mutabakatDurum,
                            bankaBaglihesap,
                            eksikZorunluSozlesme
                        )
                    )
                }
            }
        }

        /**
         * Parses the stored text as a JSONObject, which throws JSONException for text that is not
         * an object, then delegates to fromJSON.
         */
        override fun readFromStringify(stringifyData: Stringify) {
            val stringify: JSONObject? = JSONObject(stringifyData.value)
            fromJSON(stringify)
        }

        /**
         * Writes each entry under the same keys fromJSON reads. So writeToStringify followed by
         * readFromStringify on an empty instance rebuilds an equal list.
         */
        override fun toJSON(): JSONObject? {
            val infoArray = JSONArray()
            loginUserInfoList.forEach {
                val loginInfoObject = JSONObject()
                loginInfoObject.put("MusteriNo", it.customerNo)
                loginInfoObject.put("EkNo", it.extraNo)
                loginInfoObject.put("eMail", it.eMail)
                loginInfoObject.put("Adres", it.address)
                loginInfoObject.put("CepTelefonu", it.phoneNumber)
                loginInfoObject.put("KisaAdi", it.shortName)
                loginInfoObject.put("CerceveSozlesme", it.frameworkContract)
                loginInfoObject.put("VIOPDurum", it.isVIOPAccount)
                loginInfoObject.put("YasalCekince", it.legal)
                loginInfoObject.put("MutabakatDurum", it.agreementCondition)
                loginInfoObject.put("BankaBagliHesap", it.linkedAccount)
                loginInfoObject.put("EksikZorunluSozlesme", it.dataSubscriptionAgreement)
                infoArray.put(loginInfoObject)
            }
            return JSONObject().apply { put("loginInfoList", infoArray) }
        }

        override fun writeToStringify(): Stringify {
            return Stringify.create(StringifyType.JSON, 0, toJSON().toString())
        }

        override fun toString(): String {
            return "LoginUserInfo(loginUserInfoList=$loginUserInfoList)"
        }
    }

    /**
     * The SerializedName keys match the server field names used by loginUserInfoParser and by
     * toJSON and fromJSON.
     */
    data class LoginUserInfoData(
        @SerializedName("MusteriNo") val customerNo: String,
        @SerializedName("EkNo") val extraNo: String,
        @SerializedName("eMail") val eMail: String,
        @SerializedName("Adres") val address: String,
        @SerializedName("CepTelefonu") val phoneNumber: String,
        @SerializedName("KisaAdi") val shortName: String,
        @SerializedName("CerceveSozlesme") val frameworkContract: Boolean,
        @SerializedName("VIOPDurum") val isVIOPAccount: Boolean,
        @SerializedName("YasalCekince") val legal: Boolean,
        @SerializedName("MutabakatDurum") val agreementCondition: Boolean,
        @SerializedName("BankaBagliHesap") val linkedAccount: Boolean,
        @SerializedName("EksikZorunluSozlesme") val dataSubscriptionAgreement: Boolean
    )

    class LoginResult(
        val otpResult: Boolean?,
        val resultCode: Int?,
        val message: String?,
        val passTryCount: Int?,
        val userId: String?,
        val language: String?,
        val username: String?,
        val webklncno: String?,
        val token: String?,
        val tks: String?,
        val trxId: String?,
        val license: String?
    ) {
        /**
         * Compares all twelve constructor fields, so two results that differ only in token are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoginResult) return false

            if (otpResult != other.otpResult) return false
            if (resultCode != other.resultCode) return false
            if (message != other.message) return false
            if (passTryCount != other.passTryCount) return false
            if (userId != other.userId) return false
            if (language != other.language) return false
            if (username != other.username) return false
            if (webklncno != other.webklncno) return false
            if (token != other.token) return false
            if (tks != other.tks) return false
            if (trxId != other.trxId) return false
            if (license != other.license) return false

            return true
        }

        /**
         * Folds the fields in declaration order with the multiplier 31. Nullable Ints contribute
         * their own value, which equals Int.hashCode, and null contributes 0.
         */
        override fun hashCode(): Int {
            var result = otpResult?.hashCode() ?: 0
            result = 31 * result + (resultCode ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (passTryCount ?: 0)
            result = 31 * result + (userId?.hashCode() ?: 0)
            result = 31 * result + (language?.hashCode() ?: 0)
            result = 31 * result + (username?.hashCode() ?: 0)
            result = 31 * result + (webklncno?.hashCode() ?: 0)
            result = 31 * result + (token?.hashCode() ?: 0)
            result = 31 * result + (tks?.hashCode() ?: 0)
            result = 31 * result + (trxId?.hashCode() ?: 0)
            result = 31 * result + (license?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LoginResult(otpResult=$otpResult, resultCode=$resultCode, message=$message, passTryCount=$passTryCount, userId=$userId, language=$language, username=$username, webklncno=$webklncno, token=$token, tks=$tks, trxId=$trxId, license=$license)"
        }
    }

    class LogoutResult(val result: Boolean?, val message: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LogoutResult) return false

            if (result != other.result) return false
            if (message != other.message) return false

            return true
        }

        /**
         * Worked example: result=true and message=null give 1231, the hash of Boolean true, times
         * 31, which is 38161.
         */
        override fun hashCode(): Int {
            var i = result?.hashCode() ?: 0
            i = 31 * i + (message?.hashCode() ?: 0)
            return i
        }

        override fun toString(): String {
            return "LogoutResult(result=$result, message=$message)"
        }
    }

}
