package ext.sdk.android.core.portal.loop

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.kit.core.loader.symbol.SymbolDataListener
import app.base.kit.core.loader.symbol.SymbolDataLoader
import app.resources2.common.network.model.ErrorResponse
import com.mirovel.android.core.configuration.model.Symbol
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataResponse
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Keeps the market data of a few symbols fresh: between startLoop() and stopLoop() it asks
 * symbol-service/data (see [SymbolDataLoader]) for the added fields every [REFRESH_SECONDS]
 * seconds and hands each reply to the listener. The lifecycle owner's destruction stops it.
 */
class DepthLoop private constructor(
    lifecycleOwner: LifecycleOwner,
    listener: DepthListener,
    private val symbols: List<Symbol>
) {

    private val loader = SymbolDataLoader.create(lifecycleOwner, object : SymbolDataListener {
        override fun onSuccess(error: ErrorResponse?, response: SymbolDataResponse?) {
            listener.onDataReceived(error, response)
        }

        override fun onError(error: ErrorResponse?, message: String?) {
            listener.onFailure(error, message)
        }
    })

    private var refresh: ScheduledFuture<*>? = null

    init {
        lifecycleOwner.lifecycle.addObserver(GenericLifecycleObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopLoop()
            }
        })
    }

    /** Asks for this field as well; with no field added every field comes back. */
    fun addField(field: String) {
        loader.addField(field)
    }

    /** Starts (or restarts) the rounds; the first one is sent at once. */
    @Synchronized
    fun startLoop() {
        stopLoop()
        refresh = TIMER.scheduleWithFixedDelay({ loader.load(symbols) }, 0, REFRESH_SECONDS, TimeUnit.SECONDS)
    }

    @Synchronized
    fun stopLoop() {
        refresh?.cancel(false)
        refresh = null
        loader.cancel()
    }

    companion object {
        const val REFRESH_SECONDS = 3L

        private val TIMER = Executors.newSingleThreadScheduledExecutor()

        fun create(lifecycleOwner: LifecycleOwner, listener: DepthListener, symbols: List<Symbol>): DepthLoop =
            DepthLoop(lifecycleOwner, listener, symbols)
    }
}
