package com.mirovel.android.tebyatirim.modules.order.approve

import com.mirovel.android.core.modulestrade.model.BuySellType

/**
 * One main row of the approve list. Each position field holds a pair of ApproveStrings. Some
 * fields may be null: amount, bottomRight, bottomLeft2 and bottomRight2. buySellTypeDisplay
 * defaults to an empty string, not null. subEntities is required, so pass an empty list when there
 * are none.
 */
data class OrderApproveEntity(val symbolCode: ApproveString,
                              val buySellType: BuySellType?,
                              val buySellTypeDisplay: String? = "",
                              val amount: ApproveString? = null,
                              val priceType: ApproveString,
                              val topLeft: Pair<ApproveString, ApproveString>,
                              val bottomLeft: Pair<ApproveString, ApproveString>,
                              val topRight: Pair<ApproveString, ApproveString>,
                              val bottomRight: Pair<ApproveString, ApproveString>? = null,
                              val bottomLeft2: Pair<ApproveString, ApproveString>? = null,
                              val bottomRight2: Pair<ApproveString, ApproveString>? = null,
                              val subEntities: List<OrderApproveSubEntity>,
                              val isInChain: Boolean,
                              val isFromPortfolio: Boolean = false,
                              val isStopLossOrTakeProfit: Boolean = false,
                              val isConditionOrder: Boolean = false,
                              val showAmountView: Boolean = true,
                              val chainOrderDegree: Int = 0,
                              val leftNumberString: String? = null,
                              val isDisabled: Boolean = false)
{
    /**
     * The same row under the names the stock chain-order edit screen gives its fields: line1 to
     * line4 are the top-left, bottom-left, top-right and bottom-right pairs, identifier is the
     * number on the left, and the rows of an order that already exists are shown dimmed.
     */
    constructor(symbolName: ApproveString, oprType: BuySellType?, identifier: String? = null, orderSubject: ApproveString,
                line1: Pair<ApproveString, ApproveString>, line2: Pair<ApproveString, ApproveString>,
                line3: Pair<ApproveString, ApproveString>, line4: Pair<ApproveString, ApproveString>?,
                extraLines: List<OrderApproveSubEntity>, isChained: Boolean, isExistingOrder: Boolean = false) :
            this(symbolCode = symbolName, buySellType = oprType, priceType = orderSubject, topLeft = line1,
                 bottomLeft = line2, topRight = line3, bottomRight = line4, subEntities = extraLines,
                 isInChain = isChained, leftNumberString = identifier, isDisabled = isExistingOrder)

    /**
     * The same row under the names the chain-order screen gives the sub rows and the chain flag.
     */
    constructor(symbolCode: ApproveString, buySellType: BuySellType?, buySellTypeDisplay: String? = "",
                amount: ApproveString? = null, priceType: ApproveString, topLeft: Pair<ApproveString, ApproveString>,
                bottomLeft: Pair<ApproveString, ApproveString>, topRight: Pair<ApproveString, ApproveString>,
                bottomRight: Pair<ApproveString, ApproveString>? = null, extraRows: List<OrderApproveSubEntity>,
                inChain: Boolean) :
            this(symbolCode = symbolCode, buySellType = buySellType, buySellTypeDisplay = buySellTypeDisplay,
                 amount = amount, priceType = priceType, topLeft = topLeft, bottomLeft = bottomLeft,
                 topRight = topRight, bottomRight = bottomRight, subEntities = extraRows, isInChain = inChain)

    /**
     * The same row under the names the saved-order edit screen uses: amount, validity, price and
     * total are the top-left, bottom-left, top-right and bottom-right pairs, and the degree is the
     * number on the left.
     */
    constructor(opSymbol: ApproveString, buySell: BuySellType?, opStatus: String?, priceType: ApproveString,
                opAmount: Pair<ApproveString, ApproveString>, typeValue: Pair<ApproveString, ApproveString>,
                opPrice: Pair<ApproveString, ApproveString>, totalPrice: Pair<ApproveString, ApproveString>?,
                opDegree: ApproveString, extraFields: List<OrderApproveSubEntity>, isEditable: Boolean) :
            this(symbolCode = opSymbol, buySellType = buySell, buySellTypeDisplay = opStatus, priceType = priceType,
                 topLeft = opAmount, bottomLeft = typeValue, topRight = opPrice, bottomRight = totalPrice,
                 subEntities = extraFields, isInChain = isEditable, leftNumberString = opDegree.string)
}
