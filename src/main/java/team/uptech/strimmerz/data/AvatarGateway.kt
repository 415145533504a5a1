/*
 * Sends equip and purchase requests for an avatar id and passes the server's deeplink execution
 * reply through unchanged.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.AvatarAPI
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.domain.avatar.AvatarGatewayInterface
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

/**
 * The avatar use cases push the returned image to the user's avatar updates themselves.
 */
class AvatarGateway(
    private val avatarAPI: AvatarAPI,
    private val userGateway: UserGatewayInterface
) : AvatarGatewayInterface {

    /**
     * Nothing is sent until the Single is subscribed; the call then runs on the IO scheduler, and
     * its errors reach the subscriber as they are.
     */
    override fun equipAvatar(avatarId: String): Single<DeeplinkExecutionResponse> =
        avatarAPI.equipAvatar(avatarId).subscribeOn(Schedulers.io())

    /**
     * Same path as equipAvatar, on the purchase endpoint.
     */
    override fun purchaseAvatar(avatarId: String): Single<DeeplinkExecutionResponse> =
        avatarAPI.purchaseAvatar(avatarId).subscribeOn(Schedulers.io())
}
