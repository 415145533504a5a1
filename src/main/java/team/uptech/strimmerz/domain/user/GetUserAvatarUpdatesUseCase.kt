/*
 * Passes avatar data through to the user gateway: a stream of link and number pairs, and saving a
 * new avatar link.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Observable

import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class GetUserAvatarUpdatesUseCase(
        private val userGateway: UserGatewayInterface
) {

    fun getUserAvatarUpdates(): Observable<Pair<String, Long>> {
        return userGateway.getUserAvatarUpdates()
    }

    fun updateAvatarData(avatarLink: String) {
        return userGateway.saveAvatar(avatarLink)
    }

}
