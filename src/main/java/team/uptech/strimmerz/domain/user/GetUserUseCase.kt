/*
 * Returns the user from the gateway as a Maybe; the share-text use case treats an empty result as
 * no saved user.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Maybe

import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User

class GetUserUseCase(
        private val userGateway: UserGatewayInterface
) {

    fun getUser(): Maybe<User> {
        return userGateway.getUser()
    }

}
