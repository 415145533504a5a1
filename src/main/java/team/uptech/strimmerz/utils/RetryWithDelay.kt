/*
 * Drives retryWhen: each error schedules a resubscription after a growing delay until maxRetries
 * is exceeded, and then the error passes on.
 */
package team.uptech.strimmerz.utils

import io.reactivex.Flowable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Long) :
    Function<Flowable<out Throwable>, Flowable<*>> {
    /**
     * Counts failures for this instance and is never reset.
     */
    private var retryCount = 0

    override fun apply(attempts: Flowable<out Throwable>): Flowable<*> {
        return attempts
            .flatMap { err ->
                if (++retryCount <= maxRetries) {
                    // Waits retryDelayMillis times the attempt number, so 5000 ms gives 5 s, then
                    // 10 s, and so on.
                    return@flatMap Flowable
                        .timer(retryDelayMillis * retryCount, TimeUnit.MILLISECONDS)
                }
                Flowable.error<Any>(err)
            }
    }
}
