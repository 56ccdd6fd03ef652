/*
 * The root of the app's exceptions, whose non-empty message describeThrowable shows.
 */
package com.mirovel.android.tebyatirim.exceptions

open class CommonException(message: String) : RuntimeException(message)
