/*
 * Adds a navigator of any type N that is attached and detached separately from the view.
 */
package team.uptech.strimmerz.presentation.base

abstract class BasePresenterWithNavigator<V : BaseViewInterface, N> : BasePresenter<V>() {
    var navigator: N? = null
        protected set

    open fun attachNavigator(navigator: N) {
        this.navigator = navigator
    }

    open fun detachNavigator() {
        this.navigator = null
    }
}
