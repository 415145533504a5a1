/*
 * Pairs one fixed set of user credentials with each advertising id string it receives, for use as
 * a map step in RxJava.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.model.UserCredentials

internal class CredentialsWithAdvertisingId(private val creds: UserCredentials) :
    Function<String, Pair<UserCredentials, String>> {

    override fun apply(it: String): Pair<UserCredentials, String> {
        return Pair(creds, it)
    }
}
