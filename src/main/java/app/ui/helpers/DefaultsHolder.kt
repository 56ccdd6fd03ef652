/*
 * Singleton holder: the private constructor leaves the companion's instance as the only object.
 */
package app.ui.helpers

class DefaultsHolder private constructor() {
    companion object {
        @JvmField
        val instance = DefaultsHolder()
    }
}
