/*
 * Builds the AppComponent on first use and returns that same instance afterwards. Also routes
 * RxJava errors that cannot be delivered to a subscriber to the logger.
 */
package com.mirovel.android.tebyatirim.config

import android.annotation.SuppressLint
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import app.resources2.MirovelCore
import app.resources2.logging.Logger

@SuppressLint("StaticFieldLeak")
object ServiceLocator {
    private var cachedComponent: AppComponent? = null

    private fun createComponent(): AppComponent? {
        var component = cachedComponent

        if (component == null) {
            // MirovelCore.module() must already be set up, which TebApplication.onCreate does
            // before anything else.
            component = DaggerAppComponent
                .builder()
                .setModule(ConfigModule())
                .setComponentModule(MirovelCore.module())
                .build()

            cachedComponent = component
        }

        return component
    }

    val component: AppComponent
        get() {
            // createComponent always assigns a component before returning, so this !! does not
            // throw.
            return createComponent()!!
        }

    internal object RxErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.logException(throwable)
        }
    }

    /**
     * Replaces any global RxJava error handler set before this call.
     */
    fun initRxErrorHandling() {
        RxJavaPlugins.setErrorHandler(RxErrorLogger)
    }
}
