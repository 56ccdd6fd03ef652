/*
 * An open CommonException subtype that both fixed-text and message-taking errors extend.
 */
package com.mirovel.android.tebyatirim.exceptions

open class NonBlockingException (message: String): CommonException(message)
