/*
 * Does the same pairing for the email path: it returns the captured credentials together with the
 * advertising id it is given.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.model.UserCredentials

internal class EmailCredentialsWithAdvertisingId(private val creds: UserCredentials) :
    Function<String, Pair<UserCredentials, String>> {

    override fun apply(it: String) = Pair(creds, it)
}
