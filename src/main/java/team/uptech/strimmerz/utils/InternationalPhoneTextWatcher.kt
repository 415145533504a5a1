package team.uptech.strimmerz.utils

import android.content.Context
import android.text.Editable
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

/**
 * Formats the national number as it is typed, the way numbers are written in the given country.
 */
class InternationalPhoneTextWatcher(context: Context, countryIsoCode: String, countryCode: Int) :
    TextWatcherAdapter() {

    private val formatter = PhoneNumberUtil.createInstance(context).getAsYouTypeFormatter(countryIsoCode)
    private var selfChange = false

    override fun afterTextChanged(s: Editable?) {
        if (s == null || selfChange) return
        formatter.clear()
        var formatted = ""
        s.filter { it.isDigit() }.forEach { formatted = formatter.inputDigit(it) }
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
    }
}
