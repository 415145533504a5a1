/*
 * Defines the register screen contract. It exposes four event streams that the presenter
 * subscribes to when the view is attached, a render method that takes RegisterProps, and UI
 * commands that the presenter can call.
 */
package team.uptech.strimmerz.presentation.screens.auth.register

import io.reactivex.Observable

import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.auth.model.Country

interface RegisterViewInterface : BaseViewInterface {
    fun verifyClicks(): Observable<Unit>
    fun countryClicks(): Observable<Unit>
    fun countryChosenEvents(): Observable<Country>
    fun phoneNumberChanges(): Observable<String>
    fun render(viewState: RegisterProps)
    fun showChooseCountryView()
    fun showRegisterFailedError()
    fun getDefaultCountryISO(): String
}
