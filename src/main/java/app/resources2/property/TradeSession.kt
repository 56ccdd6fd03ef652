package app.resources2.property

import com.mirovel.android.core.modulestrade.model.AccountInfo
import com.mirovel.android.core.modulestrade.model.SubAccountList

/**
 * The trade account of the session and the sub accounts it trades under; empty until set and again
 * after [clear] (the core clears it with the session).
 */
class TradeSession {
    var accountInfo: AccountInfo = AccountInfo.EMPTY
    var subAccountList: SubAccountList = SubAccountList()

    fun clear() {
        accountInfo = AccountInfo.EMPTY
        subAccountList = SubAccountList()
    }
}
