/*
 * Passes avatar frame data through to the user gateway: a stream of frame links, and saving a new
 * frame link.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Observable

import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class GetUserFrameUpdatesUseCase(
        private val userGateway: UserGatewayInterface
) {

    fun getUserFrameUpdates(): Observable<String> {
        return userGateway.getUserFrameUpdates()
    }

    fun updateFrameData(frameLink: String) {
        return userGateway.saveAvatarFrameLink(frameLink)
    }

}
