/*
 * Loads portfolio holdings and cash balances through customer-service requests, turns the returned
 * JSON datasets into TebPortfolioItem objects with resolved symbols, and builds stock and fund
 * summaries from them. Every holdings call goes through getPortfolioRequest. getAllPortfolios and
 * getPortfolioItems run several of those calls on the io scheduler and join the lists with
 * Single.zip. getPortfolioItems first checks the session with a plain request, and when that fails
 * it loads only the VIOP holdings. getPortfolioSummary splits items by product and values stocks
 * with fetched last prices only when some symbol has a cloud code.
 */
package app.portfolio

import android.graphics.Color
import app.resources2.MirovelCore
import app.resources2.network.util.CryptoUtils
import app.resources2.property.UrlProperty
import app.resources2.property.UserProperty
import app.storage.formatNumber
import app.storage.isNullOrZeroOrNaN
import app.ui.helpers.forEachObject
import app.ui.helpers.map
import app.ui.helpers.toMap
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.tebyatirim.R
import com.mirovel.android.tebyatirim.config.ApiClient
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.exceptions.ServerException
import com.mirovel.android.tebyatirim.modules.mypage.MyPagePortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TebPortfolioItem
import com.mirovel.android.tebyatirim.modules.trademenu.model.TradeMenuType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

/**
 * Every field is a val set once in the constructor, so calls share no mutable state.
 */
class PortfolioRepository(
    private val tebRequestHandler: TebRequestClient,
    private val tebUser: SessionState,
    private val requestExecutor: ApiClient,
    private val urlProperty: UrlProperty,
    private val userProperty: UserProperty
) {

    // The session counts as active when a plain portfolio request succeeds
    private fun checkSession(): Single<Boolean> =
        getPortfolioRequest()
            .map { true }
            .onErrorReturn { false }

    /**
     * Sends Kriter1 = 1 with no stock or date filter, parses the "dataset2" string as a JSON array
     * and returns the pair (cari, kredili).
     */
    fun getCashBalances(): Single<Pair<Double, Double>> =
        tebRequestHandler.sendCustomerRequest(
            serviceName = "HisseNakitVeTakasHareketleri",
            params = mapOf(
                "Kriter1" to 1,
                "Hisse" to null,
                "Tarih" to null
            )
        ) { JSONArray(it["dataset2"] as String) }.map { array ->
            var cari = 0.0
            // A label that never appears leaves its balance at 0.0. When a label appears more than
            // once, the last row wins.
            var kredili = 0.0
            array.forEachObject {
                // The balance is read from the "T2" column of the row whose
                // "HisseNakitHareketleri" label matches.
                if (it.getString("HisseNakitHareketleri") == "Cari Bakiye") cari = it.getDouble("T2")
                if (it.getString("HisseNakitHareketleri") == "Kredili Bakiye") kredili = it.getDouble("T2")
            }
            cari to kredili
        }

    /**
     * Returns true as soon as any symbol carries a non-empty cloud code. For an empty list it
     * returns false.
     */
    private fun hasAnyCloudCode(symbol: List<Symbol>): Boolean {
        var any = false
        symbol.forEach {
            if (!it.cloudCode.isNullOrEmpty()) {
                any = true
                // This label only ends the current lambda call, so the loop goes on. Once any is
                // true it is never reset, so the result is unchanged.
                return@forEach
            }
        }
        return any
    }

    /**
     * The untyped request's result is dropped by the zip lambda. The zip still waits for it and
     * fails if it fails. The result is the stock, fund and borrowing lists in that order.
     */
    fun getAllPortfolios(): Single<List<TebPortfolioItem>> {
        val hisse = getPortfolioRequest()
        val pay = getPortfolioRequest(tradeMenuType = TradeMenuType.STOCK)
        val fon = getPortfolioRequest(tradeMenuType = TradeMenuType.FUND)
        val bono = getPortfolioRequest(tradeMenuType = TradeMenuType.BORROWINGTOOLS)
        return Single.zip(
            hisse.subscribeOn(Schedulers.io()),
            pay.subscribeOn(Schedulers.io()),
            fon.subscribeOn(Schedulers.io()),
            bono.subscribeOn(Schedulers.io())
        ) { _, b, c, d -> b + c + d }
    }

    /**
     * Kriter1 is 6 when instruments are given. Otherwise it is the type's position, or 5 when the
     * type is null. So no arguments gives 5, and instuments = "X" gives 6 whatever the type.
     */
    fun getPortfolioRequest(
        instuments: String = "",
        tradeMenuType: TradeMenuType? = null,
        customerNo: String? = null,
        ekNo: String? = null
    ): Single<List<TebPortfolioItem>> {
        // customerNo and ekNo go to the request as musteriNo and ekNo. When they are null,
        // sendCustomerRequest decides which account is used.
        return tebRequestHandler.sendCustomerRequest(
            serviceName = "HisseVIOPPortfoyBilgisi",
            params = mapOf(
                "Kriter1" to if (instuments.isEmpty()) tradeMenuType?.position ?: 5 else 6,
                "Tarih" to null,
                "Enstrumanlar" to instuments
            ),
            musteriNo = customerNo,
            ekNo = ekNo
        ) { listOfMap ->
            JSONArray(listOfMap["dataset"] as String)
                .optJSONObject(0)
                ?.optString("Error")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // A non-empty "Error" on the first row makes the parser throw ServerException
                    // with that text, so no rows are mapped. checkSession relies on this failure.
                    throw ServerException(it)
                }
            // The dataset string is parsed again here, and each row object is mapped to one item.
            JSONArray(listOfMap["dataset"] as String)
                .map {
                    val menkul = it.optString("Menkul")
                    // "Menkul" is either "CODE.SUFFIX", "CODE SUFFIX" or a bare code
                    val sym = (if (menkul.trim().contains(".")) {
                        // Only the first two dot-separated parts are used. For example, "ABC.E"
                        // gives the code "ABC" and the suffix "E".
                        val values = menkul.trim().split(".").let {
                            arrayOf(it[0], it[1])
                        }
                        // The lookup tries the code with its suffix first, then the bare code, and
                        // gives Symbol.EMPTY when both miss.
                        MirovelCore.symbol().findSymbolWithSuffixes(values[0], arrayOf(values[1]))
                            .takeIf { !Symbol.isEmpty(it) }
                            ?: MirovelCore.symbol().findSymbol(values[0]) ?: Symbol.EMPTY

                    } else if (menkul.trim().contains(" ")) {
                        // The split is on a single space, so "ABC  E" yields an empty suffix part
                        // and falls through to the bare-code lookup.
                        val split = menkul.trim().split(" ")
                        MirovelCore.symbol().findSymbolWithSuffixes(split[0], arrayOf(split[1]))
                            .takeIf { !Symbol.isEmpty(it) }
                            ?: MirovelCore.symbol().findSymbol(split[0]) ?: Symbol.EMPTY

                    } else {
                        // A bare code is tried with the "E" suffix, then by exact code, then by
                        // search. Each result is kept only when it is not EMPTY.
                        MirovelCore.symbol().findSymbolWithSuffixes(
                            menkul.trim(), arrayOf("E")
                        ).takeIf { !Symbol.isEmpty(it) }
                            ?: MirovelCore.symbol().findSymbol(menkul.trim())
                                .takeIf { !Symbol.isEmpty(it) }
                            ?: MirovelCore.symbol().searchSymbol(menkul.trim())
                                .takeIf { !Symbol.isEmpty(it) } ?: Symbol.EMPTY
                    })
                    // The item keeps the untrimmed "Menkul" text. The optDouble fields become NaN
                    // when the key is missing, and dataMap holds the whole row.
                    TebPortfolioItem(
                        customerNo = it.optString("MusteriNo"),
                        product = it.optString("Urun"),
                        movable = menkul,
                        stock = it.optDouble("Stok"),
                        blocage = it.optString("Blokaj"),
                        transactionStock = it.optDouble("IslemStogu"),
                        cost = it.optDouble("Maliyet"),
                        price = it.optString("Fiyat"),
                        amount = it.optDouble("Tutar"),
                        change = it.optString("Degisim"),
                        color = colorForCode(it.optString("Renk")),
                        symbol = sym ?: Symbol.EMPTY,
                        portfolioType = it.optString("Urun")?.let {
                            // When the "Urun" product name matches no keywords, portfolioType is
                            // null.
                            portfolioTypeForCode(it)
                        },
                        dataMap = it.toMap().toMap()

                    )

                }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The type sets are checked in the order STOCK, VIOP, FUND, BORROWINGTOOLS, so a name listed
     * in several sets gets the first matching type.
     */
    private fun portfolioTypeForCode(code: String) = when (code) {
        in TradeMenuType.STOCK.keywords -> TradeMenuType.STOCK
        in TradeMenuType.VIOP.keywords -> TradeMenuType.VIOP
        in TradeMenuType.FUND.keywords -> TradeMenuType.FUND
        in TradeMenuType.BORROWINGTOOLS.keywords -> TradeMenuType.BORROWINGTOOLS
        else -> null
    }

    /**
     * joinToString writes a null entry as the text "null".
     */
    private fun joinWithTilde(list: List<String?>) = list.joinToString("~")

    /**
     * The cloud codes are joined with "~". Codes A and B give "symbols=A~B&time=0&..." followed by
     * the device udid.
     */
    private fun buildSymbolsQuery(cloudCodes: List<Symbol>) =
        "symbols=${joinWithTilde(cloudCodes.map { it.cloudCode })}&time=0&fields=&apicode=YOUR_API_CODE&udid=${userProperty.getUdid()}&deviceinfo=ANDROID"

    /**
     * The session check costs one extra untyped portfolio request before the real ones start.
     */
    fun getPortfolioItems(): Single<List<TebPortfolioItem>> =
        checkSession().flatMap {
            if (it) {
                val stockItems =
                    getPortfolioRequest(tradeMenuType = TradeMenuType.STOCK)
                // VIOP holdings are requested for the session's fullSymbolTail as the customer
                // number and fullSymbolSuffix as ekNo.
                val viopItems = getPortfolioRequest(
                    tradeMenuType = TradeMenuType.VIOP,
                    customerNo = tebUser.fullSymbolTail,
                    ekNo = tebUser.fullSymbolSuffix
                )
                val fundItems =
                    getPortfolioRequest(tradeMenuType = TradeMenuType.FUND)
                val borrowingItems =
                    getPortfolioRequest(tradeMenuType = TradeMenuType.BORROWINGTOOLS)
                // The lists are joined in the order stock, VIOP, fund, borrowing. If any one
                // request fails, the whole result fails.
                Single.zip(
                    stockItems.subscribeOn(Schedulers.io()),
                    viopItems.subscribeOn(Schedulers.io()),
                    fundItems.subscribeOn(Schedulers.io()),
                    borrowingItems.subscribeOn(Schedulers.io())
                ) { b, c, d, e -> b + c + d + e }
            } else {
                // Without an active session, only the VIOP holdings for the session's numbers are
                // returned.
                getPortfolioRequest(
                    tradeMenuType = TradeMenuType.VIOP,
                    customerNo = tebUser.fullSymbolTail,
                    ekNo = tebUser.fullSymbolSuffix
                )

            }

        }

    fun getPortfolioSummary(tebPortfolioItems: List<TebPortfolioItem>) =
        Single.fromCallable {
            // Products are matched by exact name. Items that are neither "Hisse Senedi" nor "Fon"
            // are left out of the summary.
            val stockList = tebPortfolioItems.filter { it.product == "Hisse Senedi" }
            val fundList = tebPortfolioItems.filter { it.product == "Fon" }
            // The triple holds all matched items, then the stocks, then the funds. The stocks
            // always come before the funds in the first list.
            Triple(stockList + fundList, stockList, fundList)
        }.flatMap { summary ->
            if (summary.first.isEmpty()) {
                // With no stock or fund items, a zero "Hisse" item and a zero "Fon" item are
                // returned without any network call.
                Single.just(
                    MyPagePortfolioItem(
                        "Hisse",
                        R.color.turtle_green,
                        "0,00",
                        0.0,
                        "0,00",
                        "0,00",
                        "0,00"
                    ) to MyPagePortfolioItem(
                        "Fon",
                        R.color.dark_sky_blue,
                        "0,00",
                        0.0,
                        "0,00",
                        "0,00",
                        "0,00"
                    )
                )
            } else
                summary.first.map { it.symbol }.
                    let {
                    // Last prices are fetched only when at least one symbol has a cloud code.
                    // Otherwise the summary is built locally below.
                    if (hasAnyCloudCode(it)) {
                        // The response body is decrypted with CryptoUtils under "getData" before
                        // being parsed as a JSON array of price rows.
                        requestExecutor.requestSingleWithParams(
                            "${urlProperty.baseUrl}portfolio/prices?" +
                                    buildSymbolsQuery(summary.first.map { it.symbol }),
                            mapOf(),
                            mapOf(),
                            parser = {
                                val d = CryptoUtils.decrypt(
                                    "getData",
                                    it
                                )
                                val menkuller =
                                    JSONArray(d).map {
                                        // The last price comes from the "cl" field and the
                                        // previous close from "PC".
                                        TebPortfolioItem.SymbolLastPriceObject(
                                            domain = it.optString("domain"),
                                            multiplier = it.optDouble("multiplier"),
                                            tke = it.optString("tke"),
                                            las = it.optDouble("cl"),
                                            pc = it.optDouble("PC"),
                                            3
                                        )
                                    }
                                var stockToplam = 0.0
                                var fonToplam = 0.0
                                var allToplam = 0.0
                                var fonMaliyet = 0.0
                                summary.second.forEach {
                                    // A holding is matched to the first price row whose "tke"
                                    // equals its cloud code.
                                    val findLast =
                                        menkuller.firstOrNull { last -> it.symbol.cloudCode == last.tke }
                                    // Market value is added only when a price was found and is not
                                    // NaN, while cost is always added. For example, 100 shares at
                                    // cost 10 with last price 12 give a value of 1200, a cost of
                                    // 1000 and a profit of 200.
                                    if (findLast?.las?.isNaN() == false) {
                                        allToplam += it.stock * findLast.las
                                    }
                                    stockToplam += it.cost * it.stock
                                }
                                summary.third.forEach {
                                    // The fund price text uses a decimal comma, so "1,25" is read
                                    // as 1.25. Text that cannot be parsed counts as 0.
                                    fonToplam += it.stock * (it.price.replace(',', '.').toDoubleOrNull() ?: 0.0)
                                    fonMaliyet += it.cost * it.stock
                                }

                                MyPagePortfolioItem(
                                    "Hisse",
                                    R.color.turtle_green,
                                    formatNumber(allToplam),
                                    allToplam,
                                    formatNumber(allToplam),
                                    formatNumber(stockToplam),
                                    (if (stockToplam.isNullOrZeroOrNaN()) "0,00" else formatNumber(allToplam - stockToplam))
                                ) to MyPagePortfolioItem(
                                    "Fon",
                                    R.color.dark_sky_blue,
                                    formatNumber(fonToplam),
                                    fonToplam,
                                    formatNumber(fonToplam),
                                    formatNumber(fonMaliyet),
                                    (if (fonMaliyet.isNullOrZeroOrNaN()) "0,00" else formatNumber(fonToplam - fonMaliyet))
                                )
                            }
                        )
                    } else {
                        // In this branch stocks have no market value. allToplam holds the fund
                        // cost here, not a stock total.
                        var stockToplam = 0.0
                        var fonToplam = 0.0
                        var allToplam = 0.0
                        summary.second.forEach {
                            stockToplam += it.cost * it.stock
                        }
                        summary.third.forEach {
                            fonToplam += it.stock * (it.price.replace(',', '.').toDoubleOrNull() ?: 0.0)
                            allToplam += it.cost * it.stock
                        }
                        // The stock profit is shown as minus the cost, unless the cost is zero or
                        // NaN, in which case it is "0,00".
                        Single.just(
                            MyPagePortfolioItem(
                                "Hisse",
                                R.color.turtle_green,
                                formatNumber(0.0),
                                0.0,
                                formatNumber(0.0),
                                formatNumber(stockToplam),
                                (if (stockToplam.isNullOrZeroOrNaN()) "0,00" else formatNumber(0.0 - stockToplam))
                            ) to MyPagePortfolioItem(
                                "Fon",
                                R.color.dark_sky_blue,
                                formatNumber(fonToplam),
                                fonToplam,
                                formatNumber(fonToplam),
                                formatNumber(allToplam),
                                (if (allToplam.isNullOrZeroOrNaN()) "0,00" else formatNumber(fonToplam - allToplam))
                            )
                        )
                    }
                }

        }

    /**
     * Maps the row's one-letter "Renk" code to a fixed color. Any other code gives
     * Color.TRANSPARENT.
     */
    private fun colorForCode(productType: String) = when (productType) {
        "Y" -> Color.parseColor("#079c4e")
        "M" -> Color.parseColor("#0893e1")
        "S" -> Color.parseColor("#f6d100")
        "K" -> Color.parseColor("#e11500")
        else -> Color.TRANSPARENT
    }


}
