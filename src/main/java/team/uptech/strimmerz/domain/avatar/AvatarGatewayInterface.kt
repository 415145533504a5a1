/*
 * Defines the gateway calls that equip or purchase an avatar by id, each emitting a single
 * deeplink execution response.
 */
package team.uptech.strimmerz.domain.avatar

import io.reactivex.Single
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse

interface AvatarGatewayInterface {

    fun equipAvatar(avatarId: String): Single<DeeplinkExecutionResponse>

    fun purchaseAvatar(avatarId: String): Single<DeeplinkExecutionResponse>

}
