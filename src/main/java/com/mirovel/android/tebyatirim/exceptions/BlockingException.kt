/*
 * An open CommonException subtype built from a message, adding no behavior.
 */
package com.mirovel.android.tebyatirim.exceptions

open class BlockingException (message: String): CommonException(message)
