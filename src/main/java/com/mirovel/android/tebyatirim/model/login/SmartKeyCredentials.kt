/*
 * Immutable pair of SmartKey client key id and key id, read through getters.
 */
package com.mirovel.android.tebyatirim.model.login

class SmartKeyCredentials(private val clientKeyId: String, private val keyId: String) {

    fun getClientKeyId(): String {
        return clientKeyId
    }

    fun getKeyId(): String {
        return keyId
    }
}
