// Stand-in for lifecycle-reactivestreams (not served for lifecycle 2.2): a LiveData fed by a Publisher while it is active.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

object LiveDataReactiveStreams {
    /**
     * Subscribes to [publisher] when the LiveData gets its first active observer and cancels when
     * it has none left. Items are posted as values; an error while active is thrown on the main thread.
     */
    @JvmStatic
    fun <T> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)
}

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
    private val current = AtomicReference<ActiveSubscriber?>()

    override fun onActive() {
        val subscriber = ActiveSubscriber()
        current.set(subscriber)
        publisher.subscribe(subscriber)
    }

    override fun onInactive() {
        current.getAndSet(null)?.cancel()
    }

    private inner class ActiveSubscriber : Subscriber<T> {
        private val subscription = AtomicReference<Subscription?>()

        @Volatile
        private var cancelled = false

        override fun onSubscribe(s: Subscription) {
            if (!cancelled && subscription.compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
        }

        override fun onNext(item: T) {
            if (current.get() === this) postValue(item)
        }

        override fun onError(error: Throwable) {
            if (current.compareAndSet(this, null)) {
                Handler(Looper.getMainLooper()).post {
                    throw RuntimeException("The publisher behind a LiveData failed", error)
                }
            }
        }

        override fun onComplete() {
            current.compareAndSet(this, null)
        }

        fun cancel() {
            cancelled = true
            subscription.getAndSet(null)?.cancel()
        }
    }
}
