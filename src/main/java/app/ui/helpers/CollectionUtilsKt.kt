/*
 * Holds list and collection extensions. They cover lookup by position, the largest integer over a
 * projection, removal by predicate in place, and an existence check that stops at the first match.
 */
package app.ui.helpers

/**
 * Returns null both for lists shorter than two and when the second element is itself null.
 */
fun <T> List<T?>.secondOrNull(): T? = if (count() < 2) null else get(1)

/**
 * On an empty list no element beats the seed, so the result is Integer.MIN_VALUE.
 */
inline fun <T> List<T>.maxValueOf(valueProvider: (T) -> Int): Int {
    var max = Integer.MIN_VALUE

    for (element in this) {
        val value = valueProvider.invoke(element)
        if (value > max) {
            max = value
        }
    }
    return max
}

inline fun <T> MutableCollection<T>.removeIfMatching(predicate: (T) -> Boolean) {
    // Removing through the iterator avoids a ConcurrentModificationException
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate.invoke(iterator.next())) {
            iterator.remove()
        }
    }
}

inline fun <T> List<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    for (element in this) {
        if (predicate.invoke(element)) return true
    }

    return false
}
