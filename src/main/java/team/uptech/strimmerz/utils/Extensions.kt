package team.uptech.strimmerz.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Hands the subscription to the composite, which disposes it together with the others.
 */
infix fun Disposable.disposedBy(composite: CompositeDisposable) {
    composite.add(this)
}

/**
 * Runs the block only when the value is null.
 */
inline fun <T> ifNull(value: T?, block: () -> Unit) {
    if (value == null) block()
}
