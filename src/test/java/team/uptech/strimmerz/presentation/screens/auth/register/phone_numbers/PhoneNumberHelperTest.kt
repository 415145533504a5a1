/*
 * Checks `PhoneNumberHelper`'s validation and calling-code lookup directly, using the Robolectric
 * application as its context and blocking on each `Single` it returns.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.phone_numbers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The number checks behind the phone sign-in, on libphonenumber's metadata as the app packs it. */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberHelperTest {

    /**
     * Built over the Robolectric application, which provides the packed metadata.
     */
    private val helper = PhoneNumberHelper(RuntimeEnvironment.getApplication())

    @Test
    fun numberIsValidOnlyForItsCountry() {
        assertTrue(helper.isPhoneNumberValid("2015550123", "US").blockingGet())
        // The same digits are valid for the US and invalid for France.
        assertFalse(helper.isPhoneNumberValid("2015550123", "FR").blockingGet())
        assertFalse(helper.isPhoneNumberValid("12345", "US").blockingGet())
    }

    @Test
    fun blankOrUnparsableInputIsInvalidNotAnError() {
        // Empty numbers, empty regions and text without digits all yield `false` rather than an
        // error.
        assertFalse(helper.isPhoneNumberValid("", "US").blockingGet())
        assertFalse(helper.isPhoneNumberValid("2015550123", "").blockingGet())
        assertFalse(helper.isPhoneNumberValid("x", "US").blockingGet())
    }

    @Test
    fun callingCodeOfARegion() {
        assertEquals(1, helper.getCountryCodeForRegion("US").blockingGet())
        assertEquals(33, helper.getCountryCodeForRegion("FR").blockingGet())
        // An unknown region gives calling code 0 rather than an error.
        assertEquals(0, helper.getCountryCodeForRegion("ZZ").blockingGet())
    }
}
