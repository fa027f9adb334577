// Stands in for Anko's async helpers (org.jetbrains.anko, Async.kt): doAsync, uiThread,
// runOnUiThread and AnkoAsyncContext, with only the members the app calls.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The receiver of a doAsync block: it holds its owner weakly, so work that outlives the owner
 * does not keep it alive.
 */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

/**
 * Runs task on a background thread. An exception the task throws goes to exceptionHandler when
 * one is given.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            // With no handler, the error stays in the Future unseen, whereas Anko's default
            // handler prints its stack trace.
            exceptionHandler?.invoke(e) ?: throw e
        }
    }
}

/**
 * Runs f with the owner on the main thread, unless the owner is gone; returns whether it ran or
 * was posted.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val owner = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(owner)
    } else {
        Handler(Looper.getMainLooper()).post { f(owner) }
    }
    return true
}

/**
 * Runs f on the main thread: at once when called there, otherwise posted to it.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post { f() }
    }
}
