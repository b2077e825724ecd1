/*
 * Provides a coroutine main dispatcher that posts every block to a Handler.
 */
package app.threading

import android.os.Handler
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

sealed class MainDispatcherBase : MainCoroutineDispatcher()

/** Runs each block on the given handler's thread. */
class MainDispatcher(private val handler: Handler) : MainDispatcherBase() {
    /**
     * Returns itself, so even immediate dispatch still posts the block rather than running it
     * inline.
     */
    override val immediate: MainCoroutineDispatcher get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
