package com.mirovel.android.tebyatirim.modules.checkstatus

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.resources2.logging.Logger
import app.ui.helpers.defaultThread
import com.mirovel.android.tebyatirim.config.ServiceLocator
import io.reactivex.disposables.Disposable

/**
 * Checks the trade session with the gateway while the app is on screen: each interval, when a user
 * is logged in, the token helper refreshes the session token once it is due; a refresh the server
 * refuses ends the session there.
 */
class TebCheckStatusService : Service() {

    private val handler = Handler(Looper.getMainLooper())

    private var check: Disposable? = null

    private val checkStatus = object : Runnable {
        override fun run() {
            val component = ServiceLocator.component
            if (component.sessionState.isLoggedIn && check?.isDisposed != false) {
                check = component.tebTokenHelper.fetchToken().defaultThread().subscribe({}, { Logger.error(it) })
            }
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handler.removeCallbacks(checkStatus)
        handler.post(checkStatus)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(checkStatus)
        check?.dispose()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private companion object {
        const val CHECK_INTERVAL_MILLIS = 60_000L
    }
}
