package app.resources2.data.remote.push

import app.resources2.MirovelCore

/**
 * Keeps the push key that a server command hands over; the user property stores it as the push
 * token the notification requests send.
 */
class PushTokenStore private constructor() {

    fun save(key: String) {
        if (key.isNotEmpty()) MirovelCore.user().setPushToken(key)
    }

    companion object {
        private val instance = PushTokenStore()

        @JvmStatic
        fun getInstance(): PushTokenStore = instance
    }
}
