/*
 * Builds Handlers for a Looper, preferring asynchronous ones whose messages are not held back by
 * sync barriers, and creates one for the main looper at class load to back a MainDispatcher.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching leaves this null if the reflection fails, so initializing the object does not
     * throw.
     */
    private val mainDispatcher: MainDispatcherBase? =
        runCatching { MainDispatcher(createMainHandler(Looper.getMainLooper(), true)) }.getOrNull()

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28 and above expose the static createAsync factory, which is called here by
                // reflection.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            // Below 28, the hidden (Looper, Callback, Boolean) constructor sets async; if it is
            // absent, a plain synchronous Handler is returned.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true) as Handler
        }
        return Handler(looper)
    }
}
