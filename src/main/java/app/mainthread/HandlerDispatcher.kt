// HandlerContext is internal to the coroutines library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

/**
 * Any exception while building the handler, including a failed reflective lookup, leaves
 * Main null instead of failing.
 */
private val Main: HandlerDispatcher? = runCatching {
    HandlerContext(asHandler(Looper.getMainLooper(), true))
}.getOrNull()

internal fun asHandler(looper: Looper, async: Boolean): Handler {
    // When async is false or the platform is below Jelly Bean, this returns an ordinary
    // synchronous Handler.
    if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        return Handler(looper)
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        method.invoke(null, looper) as Handler
    } else {
        try {
            // This lookup runs only below P; a missing constructor falls back to a synchronous
            // Handler.
            val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
