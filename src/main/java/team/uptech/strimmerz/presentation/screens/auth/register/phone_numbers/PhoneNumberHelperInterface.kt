/*
 * Contract for asynchronous phone-number checks: validity within a region, a region's calling
 * code, and the supported regions.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers

import io.reactivex.Single

interface PhoneNumberHelperInterface {

    fun isPhoneNumberValid(phoneNumber: String, countryISO: String): Single<Boolean>
    fun getCountryCodeForRegion(region: String): Single<Int>
    fun supportedRegions(): Single<List<String>>
}
