/*
 * Exposes SessionState's sign-in check, a string lookup in the portal config, and posting a block
 * to the main thread's looper.
 */
package app.storage

import android.os.Handler
import android.os.Looper
import app.resources2.MirovelCore
import com.mirovel.android.tebyatirim.config.SessionState

fun isConfigEnabled() = SessionState.isSignedIn()
fun getConfigValue(key:String) = MirovelCore.portal().config().getString(key)

fun runOnMainThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(BlockRunnable(block))
}
