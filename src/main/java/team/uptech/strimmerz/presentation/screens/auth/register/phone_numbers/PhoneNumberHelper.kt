/*
 * Wraps libphonenumber's PhoneNumberUtil in RxJava Singles, so that validating a number, looking
 * up a region's calling code and listing regions all run on the io scheduler. One utility instance
 * is built from the Context at construction and is shared by all three calls.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.utils.logError

class PhoneNumberHelper(context: Context) : PhoneNumberHelperInterface {

    private val phoneUtil = PhoneNumberUtil.createInstance(context)

    override fun isPhoneNumberValid(phoneNumber: String, countryISO: String): Single<Boolean> =
        Single.create<Boolean> { subscriber ->
            if (phoneNumber.isBlank() || countryISO.isBlank()) {
                subscriber.onSuccess(false)
            } else {
                try {
                    val parsedNumber = phoneUtil.parse(phoneNumber, countryISO)
                    subscriber.onSuccess(phoneUtil.isValidNumber(parsedNumber))
                } catch (e: NumberParseException) {
                    // A number that cannot be parsed is logged and reported as invalid rather than
                    // as an error, so callers get false instead of onError.
                    logError(e)
                    subscriber.onSuccess(false)
                }
            }
        }.subscribeOn(Schedulers.io())

    override fun getCountryCodeForRegion(region: String): Single<Int> =
        Single.create<Int> { subscriber ->
            try {
                // An unrecognised region gives 0 rather than an error.
                subscriber.onSuccess(phoneUtil.getCountryCodeForRegion(region))
            } catch (e: Throwable) {
                subscriber.onError(e)
            }

        }.subscribeOn(Schedulers.io())

    override fun supportedRegions(): Single<List<String>> =
        Single.create<List<String>> { subscriber ->
            try {
                // The set is copied into a list, so the order follows the set's iteration order.
                subscriber.onSuccess(phoneUtil.supportedRegions.toList())
            } catch (e: Throwable) {
                subscriber.onError(e)
            }

        }.subscribeOn(Schedulers.io())
}
