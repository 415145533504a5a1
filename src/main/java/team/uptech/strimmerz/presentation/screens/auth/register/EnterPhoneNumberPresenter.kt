/*
 * Drives a phone-number registration screen. It picks an initial country on construction and keeps
 * one immutable props snapshot that every event replaces with a copy and passes to the view's
 * render. Once a view is attached, it subscribes to four view streams: verify clicks, country
 * clicks, country choices and number edits, all disposed through compositeDisposable. It sends the
 * dialling code plus the typed digits to the register use case and navigates on success.
 */
package team.uptech.strimmerz.presentation.screens.auth.register

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Locale
import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface
import team.uptech.strimmerz.domain.auth.usecase.RegisterUseCase
import team.uptech.strimmerz.presentation.base.BasePresenterWithNavigator
import team.uptech.strimmerz.presentation.screens.auth.model.Country
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface
import team.uptech.strimmerz.utils.disposedBy

class EnterPhoneNumberPresenter(private val registerUseCase: RegisterUseCase,
                                private val observeScheduler: Scheduler,
                                private val phoneNumberHelper: PhoneNumberHelperInterface,
                                private val defaultCountryGateway: DefaultCountryGatewayInterface,
                                private val authed: Boolean) : BasePresenterWithNavigator<RegisterViewInterface, RegisterNavigator>() {
    /**
     * Each event replaces this snapshot with a copy. The countryChanged and phoneNumberChanged
     * flags are set just before a render and cleared right after, so the view redraws only the
     * fields that changed.
     */
    private var props = RegisterProps.DEFAULT_INSTANCE.copy(authed = authed)
    /**
     * Holds only the digits of the typed number, without the dialling code; it is combined with
     * phoneCodeToSubmit when verify is clicked.
     */
    private var phoneNumberToSubmit: String = ""
    private var phoneCodeToSubmit: String = ""

    /**
     * Runs before any view is attached, so the render inside fetchDefaultCountry may find view
     * null; attachView renders the stored props again.
     */
    init {
        fetchDefaultCountry()
    }

    private fun fetchDefaultCountry() {
        val isoCountryCodeFromPhoneLibrary = defaultCountryGateway.getDefaultCountryISOCode()
        // A blank ISO code from the gateway falls back to the device locale. A region-only Locale
        // such as Locale("", "GB") still yields a displayCountry name.
        val locImpl = if (isoCountryCodeFromPhoneLibrary.isNotBlank()) Locale("", isoCountryCodeFromPhoneLibrary) else Locale.getDefault()
        val isoCountryCodeFromGeoLocatedLibrary = locImpl.country

        phoneNumberHelper.getCountryCodeForRegion(isoCountryCodeFromGeoLocatedLibrary)
                .observeOn(observeScheduler)
                .subscribe({ countryPhoneCode ->
                    props = props.copy(
                            country = Country(locImpl.displayCountry, locImpl.country, countryPhoneCode.toString()),
                            countryChanged = true)
                    // Stored without the plus sign, so "+44" becomes "44" and is later prefixed
                    // directly to the digits.
                    phoneCodeToSubmit = props.country.phoneCode.removePrefix("+")
                    view?.render(props)
                    props = props.copy(countryChanged = false)
                }, { handleError(it) })
    }

    override fun attachView(view: RegisterViewInterface?) {
        super.attachView(view)
        AnalyticsWrapper.userOpenedPhoneNumberSection()
        // Forces both changed flags on for the first render after attach, so a newly attached view
        // draws every field.
        props = props.copy(countryChanged = true, phoneNumberChanged = true)
        this.view?.render(props)
        props = props.copy(countryChanged = false, phoneNumberChanged = false)
        view?.apply {
            verifyClicks()
                    .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                    .flatMap {
                        // For example, code "44" and digits "7700900" give "447700900".
                        var phoneNumberToRegister = phoneCodeToSubmit + phoneNumberToSubmit
                        AnalyticsWrapper.userSubmittedPhoneNumber()

                        // Errors are reported and then mapped to false, so one failed request does
                        // not end the click stream.
                        registerUseCase.registerWithPhone(phoneNumberToRegister)
                                .observeOn(observeScheduler)
                                .doOnError { handleError(it) }
                                .onErrorResumeNext(Single.just(false))
                                .toObservable()
                    }
                    .subscribe({
                        // Navigation happens only on a true result; a false from the use case or
                        // from the error fallback leaves the screen as it is.
                        if (it) {
                            navigator?.goToVerifyCode(props.country.isoCode)
                        }
                    }, { handleError(it) })
                    .disposedBy(compositeDisposable)

            countryClicks()
                    .throttleFirst(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                    .observeOn(observeScheduler)
                    .subscribe({
                        this@EnterPhoneNumberPresenter.view?.showChooseCountryView()
                    }, { handleError(it) })
                    .disposedBy(compositeDisposable)

            countryChosenEvents()
                    .throttleFirst(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                    .doOnNext { country ->
                        props = props.copy(country = country, countryChanged = true)
                        // Updated before validation so that a verify click during the check
                        // already uses the new code.
                        phoneCodeToSubmit = country.phoneCode.removePrefix("+")
                    }
                    .flatMap {
                        // Revalidates the existing digits against the new country, because a
                        // number can be valid in one region and not in another.
                        phoneNumberHelper.isPhoneNumberValid(phoneNumberToSubmit, it.isoCode).toObservable() }
                    .observeOn(observeScheduler)
                    .doOnNext { props = props.copy(verifyEnabled = it) }
                    .subscribe({
                        this@EnterPhoneNumberPresenter.view?.render(props)
                        props = props.copy(countryChanged = false)
                    }, { handleError(it) })
                    .disposedBy(compositeDisposable)

            phoneNumberChanges()
                    .debounce(CLICK_BACKPRESSURE, TimeUnit.MILLISECONDS)
                    .observeOn(observeScheduler)
                    .doOnNext {
                        // Strips every non-digit, so "(770) 090-0" becomes "7700900"; props keep
                        // the raw text for display.
                        phoneNumberToSubmit = it.replace("\\D".toRegex(), "")
                        props = props.copy(phoneNumber = it.toString(), phoneNumberChanged = true)
                    }
                    .flatMap { phoneNumberHelper.isPhoneNumberValid(phoneNumberToSubmit, props.country.isoCode).toObservable() }
                    .observeOn(observeScheduler)
                    .doOnNext { props = props.copy(verifyEnabled = it, countryChanged = false, phoneNumberChanged = false) }
                    .subscribe({ this@EnterPhoneNumberPresenter.view?.render(props) }, { handleError(it) })
                    .disposedBy(compositeDisposable)
        }
    }
    
    companion object {
        /**
         * Window in milliseconds used both to debounce input and to throttle taps.
         */
        private var CLICK_BACKPRESSURE: Long = 500
    }
}
