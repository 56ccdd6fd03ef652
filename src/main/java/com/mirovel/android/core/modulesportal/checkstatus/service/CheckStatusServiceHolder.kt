package com.mirovel.android.core.modulesportal.checkstatus.service

import android.app.Service
import android.content.Context
import android.content.Intent

/**
 * Keeps a status-check service running while any screen holding one is started: the first start()
 * starts the service and the last stop() stops it, so moving between screens does not restart it.
 */
class CheckStatusServiceHolder private constructor(
    private val context: Context,
    private val serviceClass: Class<out Service>
) {

    private var started = false

    fun start() {
        if (started) return
        started = true
        val count = running.getOrElse(serviceClass) { 0 }
        running[serviceClass] = count + 1
        if (count == 0) context.startService(Intent(context, serviceClass))
    }

    fun stop() {
        if (!started) return
        started = false
        val count = running.getOrElse(serviceClass) { 1 } - 1
        running[serviceClass] = count
        if (count == 0) context.stopService(Intent(context, serviceClass))
    }

    companion object {
        /** How many holders of each service class are started now. */
        private val running = HashMap<Class<out Service>, Int>()

        @JvmStatic
        fun create(context: Context, serviceClass: Class<out Service>) = CheckStatusServiceHolder(context, serviceClass)
    }
}
