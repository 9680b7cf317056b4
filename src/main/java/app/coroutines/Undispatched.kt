// Uses internal declarations of the coroutines libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs this block right away in the current thread, with the thread context of [completion] applied,
 * and resumes [completion] with its result or failure unless the block suspends.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Probes may wrap completion, so only actualCompletion is resumed from here on.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The thread context is installed only for the part that runs synchronously. The finally
        // block restores it even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            // Nothing is intercepted, so the block runs on the caller's thread until it first
            // suspends.
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw goes to the completion instead of the caller; returning prevents a
        // second resume.
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

/**
 * Runs [block] right away in [coroutine] and completes the coroutine with its result.
 * If the block finished without suspending and the coroutine does not wait for children,
 * the unboxed state is returned and a failure is rethrown.
 * Otherwise, it returns [COROUTINE_SUSPENDED].
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
internal fun <T, R> startUndispatchedOrReturn(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // The coroutine is attached to its parent before the block runs, so a parent cancellation
    // reaches it.
    coroutine.initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // Wrapping the failure lets a throw go through the same completing path as a value.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // Children are still running, so the caller suspends and the coroutine completes later.
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
    else {
        if (state is CompletedExceptionally) throw recoverStackTrace(state.cause, coroutine.uCont)
        else state.unboxState()
    }
}
