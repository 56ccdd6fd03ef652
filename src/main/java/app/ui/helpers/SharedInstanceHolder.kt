package app.ui.helpers

/**
 * The private constructor keeps instance the only object of this class.
 */
class SharedInstanceHolder private constructor() {

    companion object {
        @JvmField
        val instance = SharedInstanceHolder()
    }

}
