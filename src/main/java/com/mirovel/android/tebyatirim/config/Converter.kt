/*
 * Turns a source of type K into a T, using the AppComponent.
 */
package com.mirovel.android.tebyatirim.config

interface Converter<out T : Any?, K : Any?> {
    val source: K

    fun convert(component: AppComponent): T
}
