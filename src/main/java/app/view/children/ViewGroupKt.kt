/*
 * Lets a ViewGroup's children be iterated live by index, as a Sequence or in a for loop, including
 * removal during iteration.
 */
package app.view.children

import android.view.View
import android.view.ViewGroup

internal val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return this@children.iterator()
        }
    }

operator fun ViewGroup.iterator(): MutableIterator<View> {

    class ChildViewIterator : MutableIterator<View> {
        private var position = 0
        override fun hasNext() = position < this@iterator.childCount

        override fun remove() {
            // The pre-decrement removes the view just returned and leaves position on the next
            // child, which has shifted down.
            this@iterator.removeViewAt(--position)
        }

        override fun next(): View {
            return this@iterator.getChildAt(position++) ?: throw IndexOutOfBoundsException()
        }

    }
    return ChildViewIterator()
}
