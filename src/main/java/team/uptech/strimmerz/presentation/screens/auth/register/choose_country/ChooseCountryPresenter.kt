/*
 * Presenter for the country picker: on creation it asks the phone number helper for supported
 * region codes, turns each one into a Country with a localized name and a dialing code, and sorts
 * the list by name. The result is moved to the observe scheduler, cached in a field, and pushed to
 * whatever view is attached. Errors go to handleError.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.choose_country

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Locale
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.auth.model.Country
import team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers.PhoneNumberHelperInterface

class ChooseCountryPresenter(
    private val phoneNumberHelper: PhoneNumberHelperInterface,
    private val observeScheduler: Scheduler
) : BasePresenter<ChooseCountryViewInterface>() {

    /**
     * Cache that outlives view attachment, so a view attached later still gets the loaded list. It
     * stays empty until loading succeeds.
     */
    private val countries = ArrayList<Country>()

    init {
        val supportedRegionsSource = phoneNumberHelper.supportedRegions()
        supportedRegionsSource.flatMap { regionCodes ->
            Observable.fromIterable(regionCodes)
                .concatMap { regionCode ->
                    phoneNumberHelper.getCountryCodeForRegion(regionCode).toObservable().map { code ->
                        Country(name = Locale("", regionCode).displayCountry, isoCode = regionCode, phoneCode = code.toString())
                    }
                }
                .toList()
        }.observeOn(observeScheduler)
            .doOnSuccess {
            // Clear before adding so a repeated emission replaces the list instead of adding
            // duplicates.
            countries.clear()
            countries.addAll(it.sortedBy { it.name })
        }
            .subscribe({view?.showCountries(countries)}, ::handleError)

    }

    override fun attachView(view: ChooseCountryViewInterface?) {
        super.attachView(view)
        // Shows whatever is cached right away, which is an empty list if loading has not finished.
        // The subscribe callback sends the full list once it arrives.
        this.view?.showCountries(countries)
    }

}
