package team.uptech.strimmerz.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.TypeCastException

/**
 * A utility method that wraps [action] in a latch and returns the next
 * value set on a given LiveData. If the value is already set, this will
 * wrap [action] in a latch and see if the value changes. If the LiveData
 * value never changes, a [TimeoutException] will be thrown. An optional
 * wait time can be specified, otherwise [time] defaults to 1 second.
 */
fun <T> LiveData<T>.awaitNewValueAfter(
    time: Long = 1, timeUnit: TimeUnit = TimeUnit.SECONDS, action: () -> Unit
): T {
    // observeForever delivers an existing non-null value at once, which uses one count. A second
    // count waits for a real change. A null value counts as unset.
    val latch = CountDownLatch(if (value != null) 2 else 1)
    var data: T? = null
    val observer = object : Observer<T> {
        override fun onChanged(element: T) {
            data = element
            latch.countDown()
        }
    }
    this.observeForever(observer)
    action()

    val isValueChanged = latch.await(time, timeUnit)
    // Removed before throwing so the observer never outlives the call.
    this.removeObserver(observer)
    if (!isValueChanged) {
        throw TimeoutException("LiveData value was never set.")
    }
    // A null new value is rejected rather than returned as T.
    return data ?: throw TypeCastException("null cannot be cast to non-null type T")
}

/**
 * A utility method that wraps [action] in a latch and returns true if the
 * LiveData value was changed. If the LiveData value is set and not changed,
 * the function will return false.
 * An optional wait time can be specified, otherwise [time] defaults to 1 second.
 */
fun <T> LiveData<T>.awaitChangedAfter(
    time: Long = 1, timeUnit: TimeUnit = TimeUnit.SECONDS, action: () -> Unit
): Boolean = try {
    val latch = CountDownLatch(if (value != null) 2 else 1)
    var data: T? = null
    val observer = object : Observer<T> {
        override fun onChanged(element: T) {
            data = element
            latch.countDown()
        }
    }
    this.observeForever(observer)
    action()

    val isValueChanged = latch.await(time, timeUnit)
    this.removeObserver(observer)
    if (!isValueChanged) {
        throw TimeoutException("LiveData value was never set.")
    }
    // Only a timeout becomes false. A null value still throws to the caller.
    data ?: throw TypeCastException("null cannot be cast to non-null type T")
    true
} catch (e: TimeoutException) {
    false
}
