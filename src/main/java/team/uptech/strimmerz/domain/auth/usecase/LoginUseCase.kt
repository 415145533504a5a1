/*
 * Restores a login at app start from stored credentials. It reads the saved credentials and the
 * advertising id, and sends them to the auth gateway only if the credentials are complete. A
 * successful reply with a non-blank JWT stores the server time difference and updated credentials,
 * identifies the user with Swrve and yields LoggedIn with a User built from the reply. Any other
 * outcome clears stored credentials and yields a not-logged-in result chosen by whether this is
 * the first app open.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Single
import team.uptech.strimmerz.domain.app_start.model.LoginOnStartResult
import team.uptech.strimmerz.domain.auth.gateways.AuthGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.session.SessionGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.SwrveIdentificationUtils

class LoginUseCase(
    private val authGateway: AuthGatewayInterface,
    private val userCredentialsGateway: UserCredentialsGatewayInterface,
    private val sessionGateway: SessionGatewayInterface
) {

    fun login(): Single<LoginOnStartResult> {
        // An error from any gateway Single is not caught here and reaches the subscriber.
        return userCredentialsGateway.getUserCredentials()
            .flatMap { userCredentials ->
                userCredentialsGateway.getAdvertisingId()
                    .map { adId -> Pair(userCredentials, adId) }
            }.flatMap { (credentials, advertisingId) ->
                if (credentials.isComplete()) {
                    // The stored credentials are sent as read, including the vendor id saved by an
                    // earlier login.
                    authGateway.login(
                        phoneNumber = credentials.phoneNumber,
                        verificationCode = credentials.phoneVerificationCode,
                        email = credentials.email,
                        emailVerificationCode = credentials.emailVerificationCode,
                        vendorId = credentials.vendorId,
                        advertisingId = advertisingId,
                    ).map { result ->
                        if (result.success && result.jwtToken.isNotBlank()) {


                            // These side effects run inside map, so they happen only on
                            // subscription and only after a successful, tokened reply.
                            userCredentialsGateway.postServerTimeDifference(result.serverTime)

                            // copy keeps the other credential fields and replaces only the JWT and
                            // the vendor id with values from the reply.
                            userCredentialsGateway.saveUserCredentials(
                                credentials.copy(
                                    jwt = result.jwtToken,
                                    vendorId = result.userId
                                )
                            )


                            // Uses the vendor id from the credentials read before this login, not
                            // the userId in the reply.
                            SwrveIdentificationUtils.executeSwrveIdentification(credentials.vendorId)


                            LoginOnStartResult.LoggedIn(result.jwtToken, User(
                                name = result.username ?: "",
                                avatarLink = result.avatar,
                                avatarFrame = result.avatarFrame,
                                referralCode = result.referralCode,
                                id = result.userId
                            ))
                        } else {
                            // A failed reply or a blank token both wipe the stored credentials.
                            userCredentialsGateway.clear()
                            notLoggedInResult()
                        }
                    }
                } else {
                    userCredentialsGateway.clear()
                    // Incomplete credentials skip the network call and resolve at once.
                    Single.just(notLoggedInResult())
                }
            }
    }

    /**
     * Picks NotLoggedInFirstSession on the first app open, otherwise NotLoggedIn.
     */
    private fun notLoggedInResult(): LoginOnStartResult {
        return if (sessionGateway.isFirstAppOpen()) {
            LoginOnStartResult.NotLoggedInFirstSession
        } else {
            LoginOnStartResult.NotLoggedIn
        }
    }

}
