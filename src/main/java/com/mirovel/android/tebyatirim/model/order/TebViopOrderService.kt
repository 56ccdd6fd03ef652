/*
 * Builds request maps for VIOP daily orders, advance orders, cancel references, dated order
 * reports, SOPL record messages and new or chained orders. It sends each one through
 * TebRequestClient.sendFormTokenRequest under "VIOP" and turns the returned lines into models. The
 * read methods treat each response line as KEY:value, group the lines by key and split each record
 * on '|'. The private map*Record functions then map the fields by position to named keys, and
 * SymbolProperty and OrderTypeRepository resolve symbols, order types and validity types. Chained
 * orders are sent one after another, and each child carries the previous result's clOrdId as
 * ParentRef.
 */
package com.mirovel.android.tebyatirim.model.order

import app.resources2.date.format.DateFormatter
import app.resources2.symbol.SymbolProperty
import app.storage.parseIntOrDefault
import app.ui.helpers.secondOrNull
import app.ui.helpers.toDate
import com.mirovel.android.core.modulestrade.model.BuySellType
import com.mirovel.android.tebyatirim.config.SessionState
import com.mirovel.android.tebyatirim.config.TebRequestClient
import com.mirovel.android.tebyatirim.modules.order.ConditionOrderType
import com.mirovel.android.tebyatirim.modules.order.OrderResult
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.TebViopDailyOrder
import com.mirovel.android.tebyatirim.modules.order.dailyorders.viopdailyorders.ViopAdvanceOrderItem
import io.reactivex.Single

/**
 * Holds only its three injected collaborators: the request client for every network call,
 * SymbolProperty to turn a symbol code into a symbol object, and OrderTypeRepository to turn
 * order-type and validity keys into types.
 */
class TebViopOrderService(
    private val tebRequestHandler: TebRequestClient,
    private val symbolProperty: SymbolProperty,
    private val futureTypeHelper: OrderTypeRepository
) {

    // Günlük VIOP order

    fun getViopDailyOrders(): Single<List<TebViopDailyOrder>> {
        // The request carries MsgType AF and SourceID 60, and the mapper below reads only the
        // records filed under the VOR key of the response.
        val parameter = mapOf("MsgType" to "AF", "SourceID" to "60")
        // The mapper gets the response lines and groups them by the text before the first ':',
        // keeping the text after it, so "VOR:a|b" adds "a|b" under "VOR". Colons later in a value,
        // as in a time field, stay in the value. A line with no ':' is used whole as both key and
        // value.
        return tebRequestHandler.sendFormTokenRequest("VIOP", parameter, true) { result ->
            val parseResult = result.groupBy({ it.substringBefore(":") }, { it.substringAfter(":") })
            // With no VOR lines the result is an empty list, not an error.
            val vorList = parseResult["VOR"] ?: emptyList()
            vorList.map { vorRecord ->
                val vorArr = vorRecord.split("|")

                // Each record must have at least 42 '|'-separated fields, or the positional lookup
                // throws IndexOutOfBoundsException.
                val vorParsed = mapVipOrderRecord(vorArr)

                val symbolCode = vorParsed["Symbol"].orEmpty()
                val symbol = symbolProperty.getSymbol(symbolCode)
                // Only the exact value "A" means buy; any other value, including an empty field,
                // gives SELL.
                val buySellType = if (vorParsed["Side"].orEmpty() == "A") BuySellType.BUY else BuySellType.SELL
                val price = vorParsed["LimitPrice"]?.toDouble()
                // Type and validity come from the OrderType2 and TimeInForce fields, not from the
                // OrderType field at index 18.
                val orderType = futureTypeHelper.findViopOrderTypeByKey(vorParsed["OrderType2"])
                val marketValidityType = futureTypeHelper.findViopValidityTypeByKey(vorParsed["TimeInForce"])
                // mTime is taken from ExpireDate, parsed with the date-only pattern.
                val date = DateFormatter.parse(vorParsed["ExpireDate"], "DD.MM.YYYY")
                // The quantity carried into the model is the remaining quantity, not OrderQty.
                val quantity = vorParsed["RemainingQty"]?.toInt() ?: 0
                val orderNo = vorParsed["OrderID"].orEmpty()

                // Every "MX" in the id is removed, so "MX123" becomes "123"; ids without it pass
                // unchanged.
                val vipOrderId = vorParsed["VIPOrderID"]?.let { if (it.contains("MX")) it.replace("MX", "") else it }.orEmpty()

                val issueStatusId = vorParsed["OrderStatus"].orEmpty()
                val isStopOrder = vorParsed["IsStopOrder"] == "STP"
                // A ParentOrderRef that is empty or only spaces does not mark the order as
                // chained.
                val hasParentOrder = vorParsed["ParentOrderRef"]?.trim()?.isNotEmpty() == true
                val clientOrderId = vorParsed["ClientOrderID"].orEmpty()
                val parentOrderRef = vorParsed["ParentOrderRef"].orEmpty()
                val stopPrice = vorParsed["StopPrice"].orEmpty()
                val triggerSymbol = vorParsed["TriggerSymbol"].orEmpty()
                val issueTime = vorParsed["IslemSaati"].orEmpty()
                val issueTimeText = vorParsed["EmirSaati"].orEmpty()
                // Only "1" marks the after-hours session; mapVipOrderRecord trims this last field
                // so trailing whitespace does not break the match.
                val isAfterHoursSession = vorParsed["TradingSessionId"] == "1"
                // ExpireDate and TransactTime are joined with a space to build the timestamp used
                // for sorting; a time such as 10:15:30.250 gives "<date> 10:15:30.250", which fits
                // the pattern.
                val orderDateTime = DateFormatter.parse(vorParsed["ExpireDate"] + " " + vorParsed["TransactTime"], "DD.MM.YYYY HH:mm:ss.SSS")



                // dataMap keeps every parsed field, including those not copied into named
                // properties.
                TebViopDailyOrder(
                    symbol = symbol,
                    mCode = symbolCode,
                    mBuySellType = buySellType,
                    orderType = orderType,
                    validityType = marketValidityType,
                    price = price,
                    mTime = date,
                    mStatus = issueStatusId,
                    remainingQty = quantity,
                    orderId = orderNo,
                    vipOrderId = vipOrderId,
                    clientOrderId = clientOrderId,
                    parentOrderId = parentOrderRef,
                    chainOrder = hasParentOrder,
                    conditionOrder = isStopOrder,
                    triggerPrice = stopPrice,
                    triggerSymbol = triggerSymbol,
                    transactionHour = issueTime,
                    orderHour = issueTimeText,
                    afterHourSession = isAfterHoursSession,
                    orderDateTime = orderDateTime,
                    dataMap = vorParsed
                )
            }.sortedWith(DailyOrderComparator)
        }
    }

    // Newest orders first
    private object DailyOrderComparator : Comparator<TebViopDailyOrder> {
        /**
         * The arguments are swapped so later timestamps sort first.
         */
        override fun compare(o1: TebViopDailyOrder, o2: TebViopDailyOrder): Int {
            // compareValues treats null as smaller, so with the swapped order, records whose
            // timestamp is null sort after all dated ones.
            return compareValues(o2.orderDateTime, o1.orderDateTime)
        }
    }

    /**
     * Reads the records under the VSO key and maps each one to an advance order item with
     * conditionOrder set to false.
     */
    fun getAdvanceOrders(): Single<List<ViopAdvanceOrderItem>> {
        // MsgType S1 is sent with the same SourceID 60 as the other read requests.
        val parameter = mapOf("MsgType" to "S1", "SourceID" to "60")

        return tebRequestHandler.sendFormTokenRequest("VIOP", parameter, true) { result ->
            val parseResult = result.groupBy({ it.substringBefore(":") }, { it.substringAfter(":") })
            val vopList = parseResult["VSO"] ?: emptyList()

            vopList.map { vsoRecord ->
                val vsoArr = vsoRecord.split("|")
                // A VSO record needs at least 23 fields, because SOPL is read from index 22.
                val vsoParsed = mapSyntheticOrderRecord(vsoArr)
                toAdvanceOrderItem(vsoParsed, false)
            }
        }
    }

    fun toAdvanceOrderItem(map: Map<String, String>, isActive: Boolean): ViopAdvanceOrderItem {
        // EmirTipi holds the order-type key and the validity key joined by ';'. For example, "L;G"
        // gives "L" to the type lookup and "G" to the validity lookup, while the unsplit text is
        // still kept in orderType.
        val emirTipiSplit = map["EmirTipi"]?.split(";")

        // The symbol is resolved from the same Sembol text stored as symbolCode. beginDate is kept
        // as raw text and is also parsed into beginDateAsDate.
        return ViopAdvanceOrderItem(

            conditionOrder = isActive,
            syntheticId = map["SentetikEmirID"]?.toInt() ?: 0,
            recordType = map["Durum"]?.toInt() ?: 0,
            accountNo = map["HesapNo"].orEmpty(),
            parentId = map["AnaEmirReferansi"]?.toInt() ?: 0,
            clientRequestId = map["ClOrdID"].orEmpty(),
            orderId = map["EmirReferansi"].orEmpty(),
            symbolCode = map["Sembol"].orEmpty(),
            symbol = symbolProperty.getSymbol(map["Sembol"].orEmpty()),
            side = BuySellType.getEnum(map["AlisSatis"]),
            orderPrice = map["EmirFiyati"]?.toDouble() ?: 0.0,
            syntheticOrderType = map["SentetikEmirTuru"].orEmpty(),
            triggerPrice = map["TetiklemeFiyati"]?.toDouble() ?: 0.0,
            triggerPriceType = map["TetiklemeFiyatTipi"]?.parseIntOrDefault() ?: 0,
            triggerPriceDirection = map["TetiklemeFiyatYonu"]?.toInt() ?: 0,
            orderType = map["EmirTipi"].orEmpty(),
            tebOrderType = futureTypeHelper.findViopOrderTypeByKey(emirTipiSplit?.firstOrNull()),
            tebValidityType = futureTypeHelper.findViopValidityTypeByKey(emirTipiSplit?.secondOrNull()),
            orderQty = map["EmirMiktari"]?.toInt() ?: 0,
            orderQtyType = map["EmirMiktariTipi"]?.toInt() ?: 0,
            orderQtyTypeValue = map["EmirMiktariTipineUygunDeger"]?.toInt() ?: 0,
            alarmOption = map["ElarmSecenegi"]?.toInt() ?: 0,
            beginDate = map["BaslangicTarihi"].orEmpty(),
            endDate = map["BitisTarihi"].orEmpty(),
            sopl = map["SOPL"].orEmpty(),
            beginDateAsDate = map["BaslangicTarihi"]?.toDate("yyyyMMdd hh:mm:ss"),
            dataMap = map
        )

    }

    /**
     * Returns the available guarantee and margin-call values that CancelReferenceMapper extracts
     * from the reply.
     */
    fun getCancelReferences(): Single<ViopAssurance> {
        val parameter = mutableMapOf("MsgType" to "BB", "SourceID" to "60")
        // Passes the named mapper object here instead of an inline lambda.
        return tebRequestHandler.sendFormTokenRequest("VIOP", parameter, true, CancelReferenceMapper)
    }

    /**
     * Fetches a dated order report for the session's account; startDate and endDate are sent as
     * given, with no format check here.
     */
    fun getDailyOrdersByDate(startDate: String, endDate: String, tebUser: SessionState): Single<List<TebViopDailyOrder>> {
        val parameters = mapOf("MsgType" to "r2",
                               "SourceID" to "60",
                               "CustomerNo" to tebUser.fullSymbolTail,
                               "Username" to tebUser.password,
                               "Account" to tebUser.fullSymbolTail,
                               "ReportStartDate" to startDate,
                               "ReportEndDate" to endDate)

        return tebRequestHandler.sendFormTokenRequest("VIOP", parameters, true) { result ->
            val parseResult = result.groupBy({ it.substringBefore(":") }, { it.substringAfter(":") })
            // Records come from the VRD key and use the report layout of mapDailyOrderRecord, not
            // the VOR layout.
            val vorList = parseResult["VRD"] ?: emptyList()

            val futureTypesList = vorList.map { vorRecord ->

                val vorArr = vorRecord.split("|")

                val vorParsed = mapDailyOrderRecord(vorArr)

                val symbolCode = vorParsed["Sozlesme"].orEmpty()
                val symbol = symbolProperty.getSymbol(symbolCode)
                val code = vorParsed["Sozlesme"].orEmpty()
                // In this layout the side is in the AS field; again only "A" gives BUY.
                val buySellType = if (vorParsed["AS"].orEmpty() == "A") BuySellType.BUY else BuySellType.SELL
                val price = vorParsed["Fiyat"]?.toDouble()
                val orderType = futureTypeHelper.findViopOrderTypeByKey(vorParsed["frksOrderType"])
                val marketValidityType = futureTypeHelper.findViopValidityTypeByKey(vorParsed["frksValidityType"])
                val date = DateFormatter.parse(vorParsed["IslemTarihi"], "DD.MM.YYYY")
                val quantity = vorParsed["Miktar"]?.toInt() ?: 0
                val orderNo = vorParsed["EmirNo"].orEmpty()
                val issueTime = vorParsed["IslemSaati"].orEmpty()
                val issueTimeText = vorParsed["EmirSaati"].orEmpty()
                val isAfterHoursSession = vorParsed["TradingSessionId"] == "1"
                // The timestamp joins IslemTarihi with EmirSaati, and the same newest-first
                // comparator orders the list.
                val orderDateTime = DateFormatter.parse(vorParsed["IslemTarihi"] + " " + vorParsed["EmirSaati"], "DD.MM.YYYY HH:mm:ss.SSS")



                // The report has no chain, condition, trigger or VIP id fields, so those are blank
                // or false, and mStatus is always "3".
                TebViopDailyOrder(
                    symbol = symbol,
                    mCode = code,
                    mBuySellType = buySellType,
                    orderType = orderType,
                    validityType = marketValidityType,
                    price = price,
                    mTime = date,
                    mStatus = "3",
                    remainingQty = quantity,
                    orderId = orderNo,
                    vipOrderId = "",
                    clientOrderId = "",
                    parentOrderId = "",
                    chainOrder = false,
                    conditionOrder = false,
                    triggerPrice = "",
                    triggerSymbol = "",
                    transactionHour = issueTime,
                    orderHour = issueTimeText,
                    afterHourSession = isAfterHoursSession,
                    orderDateTime = orderDateTime,
                    dataMap = vorParsed
                )
            }.sortedWith(DailyOrderComparator)

            // The sorted list is the mapper's result.
            futureTypesList
        }
    }

    /**
     * Rewrites the SOPL text so that its RecordType is 3, sends it with MsgType S3 and reduces the
     * reply to its message text with SoplMessageMapper.
     */
    fun getSoplRecordMessage(sopl: String, tebUser: SessionState): Single<String> {

        // Text with no RecordType gets "RecordType@3~" prepended, so "A@1" becomes
        // "RecordType@3~A@1".
        val saplNewMsg = if (!sopl.contains("RecordType")) {
            "RecordType@${3}~$sopl"
        }
        else {
            // Otherwise the text is split on '~' and rebuilt segment by segment;
            // "A@1~RecordType@0~B@2" becomes "A@1~RecordType@3~B@2~", ending with a '~'.
            val arr = sopl.split("~")

            val sb = StringBuilder()
            arr.forEach {
                // Any segment starting with RecordType@ is replaced whatever its value; a segment
                // that has RecordType elsewhere in it is copied unchanged.
                if (it.startsWith("RecordType@")) {
                    sb.append("RecordType@")
                    sb.append(3)
                    sb.append("~")
                }
                else {
                    sb.append(it)
                    // Empty segments, such as those from "~~" or a trailing '~', are dropped
                    // without adding a separator.
                    if (it.isNotEmpty()) sb.append("~")
                }
            }
            sb.toString()
        }

        // Unlike the other requests in this class, this one sends no SourceID.
        val parameters = mutableMapOf("MsgType" to "S3",
                                      "CustomerNo" to tebUser.fullSymbolTail,
                                      "Account" to tebUser.fullSymbolTail,
                                      "SOPL" to saplNewMsg)

        return tebRequestHandler.sendFormTokenRequest("VIOP", parameters, false, SoplMessageMapper)
    }

    /**
     * Sends one order: fixed protection, TP/SL and protocol fields, plus the order's own symbol,
     * side, quantity, price, type, validity, expiry, market and session.
     */
    fun placeOrder(order: ViopOrder): Single<OrderResult> {
        // The map holds Any values because it mixes strings with the order's numeric amount and
        // price, and it is mutable so the optional fields below can be added. msgType falls back
        // to "D" when the order has none.
        val parameters: MutableMap<String, Any> = mutableMapOf("SourceID" to "60",
                                                               "MsgType" to (order.msgType ?: "D"),
                                                               "PositionEffect" to "D",
                                                               "ProtectionQuantityOption" to "0",
                                                               "ProtocolVersion" to "200",
                                                               "TPLevel" to "0.00",
                                                               "SLLevel" to "0.00",
                                                               "ProtectionQuantity" to "0",
                                                               "Symbol" to order.code,
                                                               "Side" to order.buySellType,
                                                               "Quantity" to order.amount,
                                                               "LimitPrice" to order.price,
                                                               "OrderType" to order.orderType,
                                                               "TimeInForce" to order.validity,
                                                               "ExpireDate" to order.expireDate,
                                                               "IsStopOrder" to if (order.isStopOrder) "STP" else "NOR",
                                                               "DestinationMarket" to order.destinationMarket,
                                                               "TradingSessionId" to if (order.afterHoursSession) "1" else "0")

        // Each optional field is sent only when it is set; a null value leaves the key out instead
        // of sending an empty entry.
        order.sopl?.let { parameters["SOPL"] = it.toString() }

        order.stopPrice?.let { parameters["StopPrice"] = it.toString() }
        order.triggerType?.let { parameters["TriggerType"] = it.key }
        order.orderId?.let { parameters["OrderID"] = it }
        order.parentRef?.let { parameters["ParentRef"] = it }

        // The response lines are turned into a result by OrderResultMapper.
        return tebRequestHandler.sendFormTokenRequest("VIOP", parameters) { OrderResultMapper(it) }
    }

    /**
     * Delegates to placeOrder with no extra handling.
     */
    fun placeViopOrder(viopOrder: ViopOrder): Single<OrderResult> {
        return placeOrder(viopOrder)
    }

    /**
     * Sends one child of a chain: the item is converted with toViopOrderItem, and ciordId becomes
     * its ParentRef.
     */
    fun placeChainOrderItem(chainOrder: ChainOrderItem, ciordId: String): Single<OrderResult> {

        val order = toViopOrderItem(chainOrder)

        // Uses the same fixed fields as placeOrder, but ParentRef is always taken from ciordId
        // rather than from the order.
        val parameters: MutableMap<String, Any> = mutableMapOf("SourceID" to "60",
                                                               "MsgType" to (order.msgType ?: "D"),
                                                               "PositionEffect" to "D",
                                                               "ProtectionQuantityOption" to "0",
                                                               "ProtocolVersion" to "200",
                                                               "TPLevel" to "0.00",
                                                               "SLLevel" to "0.00",
                                                               "ProtectionQuantity" to "0",
                                                               "Symbol" to order.code,
                                                               "Side" to order.buySellType,
                                                               "Quantity" to order.amount,
                                                               "LimitPrice" to order.price,
                                                               "OrderType" to order.orderType,
                                                               "TimeInForce" to order.validity,
                                                               "ExpireDate" to order.expireDate,
                                                               "TradingSessionId" to if (order.afterHoursSession) "1" else "0",
                                                               "IsStopOrder" to if (order.isStopOrder) "STP" else "NOR",
                                                               "DestinationMarket" to order.destinationMarket,
                                                               "ParentRef" to ciordId)
        order.sopl?.let { parameters["SOPL"] = it.toString() }

        order.stopPrice?.let { parameters["StopPrice"] = it.toString() }
        // Unlike placeOrder, which sends triggerType.key, this sends "5" when the trigger equals
        // ConditionOrderType.getGreaterOrEqual() and "6" for any other non-null trigger.
        order.triggerType?.let { parameters["TriggerType"] = if (order.triggerType == ConditionOrderType.getGreaterOrEqual()) "5" else "6" }
        order.orderId?.let { parameters["OrderID"] = it }

        // The response lines are turned into a result by ChainOrderResultMapper.
        return tebRequestHandler.sendFormTokenRequest("VIOP", parameters) { ChainOrderResultMapper(it) }
    }

    /**
     * Reads REF, MSG and CID from the KEY:value lines, and any missing key becomes "". The first
     * argument is always true, whatever the lines contain.
     */
    private object ChainOrderResultMapper : (List<String>) -> OrderResult {
        override fun invoke(lines: List<String>): OrderResult {
            // associate keeps the last line when a key repeats.
            val pairs = lines.associate { it.substringBefore(":") to it.substringAfter(":") }
            return OrderResult(true, pairs["REF"].orEmpty(), pairs["MSG"].orEmpty(), pairs["CID"].orEmpty())
        }
    }

    /**
     * Builds its result the same way as ChainOrderResultMapper.
     */
    private object OrderResultMapper : (List<String>) -> OrderResult {
        override fun invoke(lines: List<String>): OrderResult {
            val pairs = lines.associate { it.substringBefore(":") to it.substringAfter(":") }
            return OrderResult(true, pairs["REF"].orEmpty(), pairs["MSG"].orEmpty(), pairs["CID"].orEmpty())
        }
    }

    private object SoplMessageMapper : (List<String>) -> String {
        /**
         * Uses only the first line and strips "MSG:" from it; an empty response list makes
         * lines[0] throw.
         */
        override fun invoke(lines: List<String>): String = lines[0].replace("MSG:", "")
    }

    /**
     * MTR and MCA hold '|'-separated values, and only the first one is kept, so "MTR:100|5" gives
     * "100". A missing key yields an empty string.
     */
    private object CancelReferenceMapper : (List<String>) -> ViopAssurance {
        override fun invoke(lines: List<String>): ViopAssurance {
            val pairs = lines.associate { it.substringBefore(":") to it.substringAfter(":") }
            return ViopAssurance(
                availableGuarantee = pairs["MTR"].orEmpty().split("|").firstOrNull().orEmpty(),
                marginCall = pairs["MCA"].orEmpty().split("|").firstOrNull().orEmpty()
            )
        }
    }

    /**
     * Sends a chain of one to four items in order. The first goes out as a normal order, and each
     * later item is sent only after the previous call succeeds, with that call's clOrdId as its
     * ParentRef. An error at any step ends the Single with that error and skips the rest. More
     * than four items returns null without sending, and an empty list makes first() throw
     * NoSuchElementException.
     */
    fun placeChainOrders(orderList: List<ChainOrderItem>): Single<OrderResult>? {
        // Only the first item goes through placeOrder; later items are converted inside
        // placeChainOrderItem.
        val order = toViopOrderItem(orderList.first())
        return when (orderList.size) {
            1 -> placeOrder(order)
            2 -> placeOrder(order).flatMap { placeChainOrderItem(orderList[1], it.clOrdId) }
            3 -> placeOrder(order).flatMap { placeChainOrderItem(orderList[1], it.clOrdId) }
                    .flatMap { placeChainOrderItem(orderList[2], it.clOrdId) }
            4 -> placeOrder(order).flatMap { placeChainOrderItem(orderList[1], it.clOrdId) }
                    .flatMap { placeChainOrderItem(orderList[2], it.clOrdId) }
                    .flatMap { placeChainOrderItem(orderList[3], it.clOrdId) }
            else -> null
        }
    }

    private fun toViopOrderItem(item: ChainOrderItem): ViopOrder {
        // amount must be non-null because of !!. A null price becomes 0.0, a missing contract
        // code, expiry or board becomes "", and isStopOrder is always false.
        return ViopOrder(
            code = item.tradeContractCode.orEmpty(),
            buySellType = item.buySellType.type,
            amount = item.amount!!.toInt(),
            price = item.price?.toDouble() ?: 0.0,
            orderType = item.orderTypeId,
            validity = item.validityKey,
            expireDate = item.expireDate.orEmpty(),
            isStopOrder = false,
            destinationMarket = item.tradeContractBoard.orEmpty(),
            afterHoursSession = item.afterHoursSession
        )
    }

    /**
     * Maps a VRD report record by position; the raw record needs at least 19 fields.
     */
    private fun mapDailyOrderRecord(vorArr: List<String>): Map<String, String> {
        val fullArr = vorArr.toMutableList()

        // Field 16 holds the order type and the validity joined by ';', and it is split so each
        // gets its own key.
        val orderTypeArr = fullArr[16].split(";")
        fullArr[16] = orderTypeArr.firstOrNull().orEmpty()
        // The validity part is inserted at index 17, which shifts later fields up by one: raw
        // field 17 becomes BaslangicTeminati at 18, and raw field 18 becomes KaynakAdi. With no
        // ';', for example "L", both keys get "L".
        fullArr.add(17, if (orderTypeArr.size > 1) orderTypeArr[1] else orderTypeArr.firstOrNull().orEmpty())

        // linkedMapOf keeps the keys in record order.
        return linkedMapOf(
            "IslemTarihi" to fullArr[0],
            "UyeAdi" to fullArr[1],
            "RaporAraligi" to fullArr[2],
            "Hesap" to fullArr[3],
            "HesapAdi" to fullArr[4],
            "Sozlesme" to fullArr[5],
            "AS" to fullArr[6],
            "IslemNo" to fullArr[7],
            "IslemSaati" to fullArr[8],
            "EmirNo" to fullArr[9],
            "Fiyat" to fullArr[10],
            "Miktar" to fullArr[11],
            "Hacim" to fullArr[12],
            "TemsilciRef" to fullArr[13],
            "Komisyon" to fullArr[14],
            "EmirSaati" to fullArr[15],
            "frksOrderType" to fullArr[16],
            "frksValidityType" to fullArr[17],
            "BaslangicTeminati" to fullArr[18],
            "KaynakAdi" to fullArr[19]
        )
    }

    /**
     * Fields 20 and 21 are skipped, and SOPL comes from index 22.
     */
    private fun mapSyntheticOrderRecord(vsoArr: List<String>): Map<String, String> {
        return linkedMapOf(
            "SentetikEmirID" to vsoArr[0],
            "Durum" to vsoArr[1],
            "HesapNo" to vsoArr[2],
            "AnaEmirReferansi" to vsoArr[3],
            "ClOrdID" to vsoArr[4],
            "EmirReferansi" to vsoArr[5],
            "Sembol" to vsoArr[6],
            "AlisSatis" to vsoArr[7],
            "EmirFiyati" to vsoArr[8],
            "SentetikEmirTuru" to vsoArr[9],
            "TetiklemeFiyati" to vsoArr[10],
            "TetiklemeFiyatTipi" to vsoArr[11],
            "TetiklemeFiyatYonu" to vsoArr[12],
            "EmirTipi" to vsoArr[13],
            "EmirMiktari" to vsoArr[14],
            "EmirMiktariTipi" to vsoArr[15],
            "EmirMiktariTipineUygunDeger" to vsoArr[16],
            "ElarmSecenegi" to vsoArr[17],
            "BaslangicTarihi" to vsoArr[18],
            "BitisTarihi" to vsoArr[19],
            "SOPL" to vsoArr[22]
        )
    }

    /**
     * Maps a VOR record by position into 42 named keys; any fields past index 41 are ignored.
     */
    private fun mapVipOrderRecord(vorArr: List<String>): Map<String, String> {
        // The readers above look keys up by these exact names, so renaming a key here changes what
        // they find.
        return linkedMapOf(
            "VIPOrderID" to vorArr[0],
            "ClientOrderID" to vorArr[1],
            "RecordType" to vorArr[2],
            "SendingStatusType" to vorArr[3],
            "AccountID" to vorArr[4],
            "ExchangeCode" to vorArr[5],
            "OrderID" to vorArr[6],
            "InternallNo" to vorArr[7],
            "Symbol" to vorArr[8],
            "MarketCode" to vorArr[9],
            "Side" to vorArr[10],
            "OrderStatus" to vorArr[11],
            "OrderStatusOrig" to vorArr[12],
            "OrderStatus Text" to vorArr[13],
            "LimitPrice" to vorArr[14],
            "OrderQty" to vorArr[15],
            "CumQty" to vorArr[16],
            "RemainingQty" to vorArr[17],
            "OrderType" to vorArr[18],
            "Volume" to vorArr[19],
            "ExpireDate" to vorArr[20],
            "TransactTime" to vorArr[21],
            "ClientRef" to vorArr[22],
            "RefOrderID" to vorArr[23],
            "UserName" to vorArr[24],
            "StopPrice" to vorArr[25],
            "CancelReason" to vorArr[26],
            "Description" to vorArr[27],
            "AvgPx" to vorArr[28],
            "ParentOrderRef" to vorArr[29],
            "TakeProfitLevel" to vorArr[30],
            "StopLossLevel" to vorArr[31],
            "CustomerOrderType" to vorArr[32],
            "TP/SLQuantity" to vorArr[33],
            "TP/SLPosition " to vorArr[34],
            "OrderType2" to vorArr[35],
            "TimeInForce" to vorArr[36],
            "IsStopOrder" to vorArr[37],
            "TriggerSymbol" to vorArr[38],
            "TriggerType" to vorArr[39],
            "RezerveOrderID2" to vorArr[40],
            "TradingSessionId" to vorArr[41].trim()
        )
    }
}
