/*
 * Bridges RxJava sources and LiveData with extension functions that wrap androidx Transformations.
 * Every Rx type is first turned into a Flowable, so each conversion ends in
 * LiveDataReactiveStreams.fromPublisher. The mediateBy functions copy each emission into a
 * caller's MediatorLiveData. A mediator's sources only deliver while the mediator itself is
 * observed, and justObserve can provide that observer.
 */
package team.uptech.strimmerz.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.reactivestreams.Publisher

fun <X, Y> LiveData<X>.map(mapFun: (X) -> Y): LiveData<Y> = Transformations.map(this, mapFun)
fun <X, Y> LiveData<X>.switchMap(switchMapFun: (X) -> LiveData<Y>): LiveData<Y> =
    Transformations.switchMap(this, switchMapFun)

/**
 * Null values are dropped before filterFun runs, so the predicate never sees null, and a rejected
 * value leaves the previous value in place.
 */
fun <X> LiveData<X>.filter(filterFun: (X) -> Boolean): LiveData<X> {
    return MediatorLiveData<X>().apply {
        val mediator = this
        mediator.addSource(this@filter, object : Observer<X> {
            override fun onChanged(t: X?) {
                // With filterFun = { it > 0 }, source values 3, -1 and null give the result only
                // 3.
                t?.takeIf { filterFun(it) }?.let { mediator.value = it }
            }
        })
    }
}

/**
 * Subscribes when the LiveData becomes active and cancels when it becomes inactive.
 */
fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
/**
 * The strategy decides what happens when emissions come faster than they are consumed.
 */
fun <T> Observable<T>.toLiveData(backPressureStrategy: BackpressureStrategy): LiveData<T> =
    this.toFlowable(backPressureStrategy).toLiveData()

fun <T> Single<T>.toLiveData(): LiveData<T> = this.toFlowable().toLiveData()
fun <T> Maybe<T>.toLiveData(): LiveData<T> = this.toFlowable().toLiveData()
/**
 * A Completable emits no items, so this LiveData never receives a value.
 */
fun <T> Completable.toLiveData(): LiveData<T> = this.toFlowable<T>().toLiveData()

fun <T> Publisher<T>.mediateBy(mediator: MediatorLiveData<T>) {
    mediator.addSource(this.toLiveData(), Observer { mediator.value = it })
}

fun <T> Observable<T>.mediateBy(
    mediator: MediatorLiveData<T>,
    backPressureStrategy: BackpressureStrategy = BackpressureStrategy.BUFFER
) {
    mediator.addSource(this.toLiveData(backPressureStrategy), Observer { mediator.value = it })
}

fun <T> Single<T>.mediateBy(mediator: MediatorLiveData<T>) {
    mediator.addSource(this.toLiveData(), Observer { mediator.value = it })
}

fun <T> Maybe<T>.mediateBy(mediator: MediatorLiveData<T>) {
    mediator.addSource(this.toLiveData(), Observer { mediator.value = it })
}

fun <T> Completable.mediateBy(mediator: MediatorLiveData<T>) {
    mediator.addSource(this.toLiveData<T>(), Observer { mediator.value = it })
}

/**
 * The source's values never become the mediator's value; onChanged runs only as a side effect
 * while the returned mediator is observed.
 */
fun <T, L : LiveData<T>> L.toMediator(onChanged: (T) -> Unit) = MediatorLiveData<T>().apply {
    addSource(this@toMediator, Observer(onChanged))
}

/**
 * Adds a no-op observer so the LiveData stays active, and its sources run, for the owner's
 * lifecycle.
 */
fun <T> LiveData<T>.justObserve(lifecycleOwner: LifecycleOwner) {
    observe(lifecycleOwner, Observer { })
}
