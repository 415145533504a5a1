/*
 * Saves the chosen user name, with an optional referral code, by delegating to the user gateway
 * and returning its result as a Single.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Single

import team.uptech.strimmerz.domain.auth.model.SaveUserNameResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class SaveUserNameUseCase(
        private val userGateway: UserGatewayInterface
) {

    fun saveUserName(userName: String, referralCode: String?): Single<SaveUserNameResult> {
        return userGateway.saveUserName(userName, referralCode)
    }

}
