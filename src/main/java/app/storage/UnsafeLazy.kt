package app.storage

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Unsynchronized; the sentinel lets a null result be cached rather than recomputed.
 */
internal class UnsafeLazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object Uninitialized

    private var value: Any? = Uninitialized

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == Uninitialized) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
