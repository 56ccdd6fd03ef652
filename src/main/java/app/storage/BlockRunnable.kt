/*
 * Wraps a Kotlin lambda as a Runnable for Handler.post.
 */
package app.storage

internal class BlockRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block.invoke()
    }
}
