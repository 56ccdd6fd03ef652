/*
 * Supplies an inline helper that always returns the constant false.
 */
package app.ui.helpers

inline fun alwaysFalse(): Boolean {
    return false
}
