/*
 * Splash-screen contract that fetches splash content and signs in as a guest, both keyed by
 * advertising id and returning a String paired with the User.
 */
package team.uptech.strimmerz.domain.auth.gateways

import io.reactivex.Single

import kotlin.Pair

import team.uptech.strimmerz.data.api.model.response.SplashContentResponse
import team.uptech.strimmerz.domain.user.model.User

interface SplashGatewayInterface {

    fun getSplashContents(advertisingId :String): Single<SplashContentResponse>
    fun loginAsGuest(advertisingId :String): Single<Pair<String, User>>

}
