/*
 * Checks EmailValidationUtils.isEmailValid on one address with a dot and a plus in its name and on
 * seven malformed strings.
 */
package team.uptech.strimmerz.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail check that enables sign-up and cash-out. Robolectric: android.util.Patterns. */
@RunWith(RobolectricTestRunner::class)
class EmailValidationUtilsTest {

    @Test
    fun addressNeedsANameAnAtAndADottedDomain() {
        assertTrue(EmailValidationUtils.isEmailValid("ann.lee+tv@mail.example.com"))
        // Each string doubles as the assert message, so a failure names it. The cases cover an
        // empty string, a missing at sign, name or dotted domain, a space and a doubled at sign.
        listOf("", "ann", "ann@", "@example.com", "ann@example", "ann lee@example.com", "ann@@example.com")
            .forEach { assertFalse(it, EmailValidationUtils.isEmailValid(it)) }
    }
}
