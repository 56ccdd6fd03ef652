package app.storage

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Unsynchronized; the sentinel lets a null result be cached rather than recomputed. A fragment's
 * result is kept per view: once the fragment has a new view, the next read looks it up again.
 */
internal class UnsafeLazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object Uninitialized

    private var value: Any? = Uninitialized
    private var view: View? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val current = (thisRef as? Fragment)?.view
        if (value == Uninitialized || current != null && current !== view) {
            value = initializer(thisRef, property)
            view = current
        }
        return value as V
    }
}
