/*
 * Backs the splash screen's network calls: fetching splash contents and logging in as a guest,
 * both subscribed on the RxJava IO scheduler. Each call first records the advertising ID or sends
 * it to the API. On a successful response, guest login records the server time difference,
 * rewrites the stored credentials with the returned vendor ID, and emits the token together with a
 * User built from the response.
 */
package team.uptech.strimmerz.data

import com.swrve.sdk.SwrveSDK
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.SplashAPI
import team.uptech.strimmerz.data.api.model.request.GuestLoginRequest
import team.uptech.strimmerz.data.api.model.request.GuestLoginRequestPayload
import team.uptech.strimmerz.data.api.model.request.SplashContentRequest
import team.uptech.strimmerz.data.api.model.request.SplashContentRequestPayload
import team.uptech.strimmerz.data.api.model.response.SplashContentResponse
import team.uptech.strimmerz.domain.auth.gateways.SplashGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.SwrveIdentificationUtils

class SplashGateway(
    private val splashAPI: SplashAPI,
    private val userCredentialsGateway: UserCredentialsGatewayInterface
) : SplashGatewayInterface {

    override fun getSplashContents(advertisingId: String): Single<SplashContentResponse> {
        // The ID is saved as soon as this method is called, before anything subscribes to the
        // returned Single, and whether or not the request later succeeds.
        userCredentialsGateway.saveAdvertisingId(advertisingId)
        return splashAPI.getSplashContents(SplashContentRequest(SplashContentRequestPayload(advertisingId)))
            .subscribeOn(Schedulers.io())
    }

    override fun loginAsGuest(advertisingId: String): Single<Pair<String, User>> {
        // The Swrve user ID is read when the method is called, not when the Single is subscribed.
        return splashAPI.guestLogin(GuestLoginRequest(GuestLoginRequestPayload(SwrveSDK.getUserId(), advertisingId)))
            .flatMap { response ->
                if (response.success) {
                    val token = response.token
                    // Both the success flag and a non-null, non-blank token are needed; if either
                    // check fails, the same error below is returned.
                    if (!token.isNullOrBlank()) {
                        userCredentialsGateway.postServerTimeDifference(response.serverTime)
                        // Credentials are read only after the server time is posted; Swrve
                        // identification and the save then run once they arrive, each using the
                        // vendor ID from the response.
                        userCredentialsGateway.getUserCredentials().flatMap {
                            SwrveIdentificationUtils.executeSwrveIdentification(response.vendorId)
                            userCredentialsGateway.saveUserCredentials(it.copy(vendorId = response.vendorId))
                            Single.just(
                                Pair(
                                    token,
                                    User(
                                        name = response.username ?: "",
                                        avatarLink = response.avatar,
                                        avatarFrame = response.avatarFrame,
                                        referralCode = response.referralCode,
                                        id = response.vendorId
                                    )
                                )
                            )
                        }
                    } else {
                        Single.error(Exception("Could not login as guest, please try again"))
                    }
                } else {
                    Single.error(Exception("Could not login as guest, please try again"))
                }
            }
            .subscribeOn(Schedulers.io())
    }
}
