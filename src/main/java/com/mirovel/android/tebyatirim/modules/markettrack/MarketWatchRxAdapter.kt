/*
 * Adapts the callback-based MultiMyPageHelper to RxJava. A request stores its emitter in a field.
 * The single shared callback then resolves whichever emitter is stored when the helper answers.
 */
package com.mirovel.android.tebyatirim.modules.markettrack

import com.mirovel.android.core.modulesportal.marketandmypage.mypage.MultiMyPageCallback
import app.base.android.core.modulesportal.marketandmypage.mypage.MultiMyPageHelper
import com.mirovel.android.tebyatirim.exceptions.CommonException
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

class MarketWatchRxAdapter {

    private var saveObserver: CompletableEmitter? = null

    private var pageNameEmitter: SingleEmitter<List<String>>? = null

    /**
     * Built on first access with one callback object. It routes save outcomes to saveObserver and
     * loaded names to pageNameEmitter.
     */
    val multiMyPageHelper: MultiMyPageHelper by lazy {
        MultiMyPageHelper.create(
                object : MultiMyPageCallback {

                    override fun onSaveSuccess() {
                        saveObserver?.onComplete()
                    }

                    override fun onSaveListDuplicationError() {
                        saveObserver?.onError(CommonException("SaveListDuplicationError"))
                    }

                    override fun onSaveListEmptyError() {
                        saveObserver?.onError(CommonException("SaveListEmptyListNameError"))
                    }

                    override fun onListLoaded(list: List<String>?) {
                        // A null list from the helper becomes an empty list, because an RxJava
                        // Single cannot emit null.
                        pageNameEmitter?.onSuccess(list ?: listOf())
                    }
                }
        )
    }

    fun loadPageNameList(): Single<List<String>> {
        return Single.create { emitter ->
            pageNameEmitter = emitter
            multiMyPageHelper.loadPageNameList()
        }
    }

}
