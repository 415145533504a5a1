/*
 * Holds one immutable render state for the register screen. The two changed flags tell the view
 * which fields to redraw.
 */
package team.uptech.strimmerz.presentation.screens.auth.register

import team.uptech.strimmerz.presentation.screens.auth.model.Country

data class RegisterProps(val country: Country,
                         val phoneNumber: String,
                         val verifyEnabled: Boolean,
                         val countryChanged: Boolean,
                         val phoneNumberChanged: Boolean,
                         val authed: Boolean) {

    companion object {
        /**
         * Starts with a placeholder country whose ISO and phone codes are empty, verify disabled
         * and both changed flags true.
         */
        val DEFAULT_INSTANCE = RegisterProps(Country("Choose a country", "", ""), "", false, true, true,false)
    }
}
