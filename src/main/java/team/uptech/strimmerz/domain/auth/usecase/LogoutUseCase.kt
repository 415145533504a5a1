/*
 * Logs out by calling the logout gateway, then clears the saved user, wipes stored credentials and
 * stops the game before completing.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.Completable
import team.uptech.strimmerz.domain.auth.gateways.LogoutGatewayInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class LogoutUseCase(
    private val userCredentialsGateway: UserCredentialsGatewayInterface,
    private val logoutGateway: LogoutGatewayInterface,
    private val userGateway: UserGatewayInterface,
    private val gameGateway: GameGatewayInterface,
) {

    fun logout(): Completable {
        return logoutGateway.logout()
            .flatMapCompletable {
                // These steps run inside flatMapCompletable, so they run only after the logout
                // call emits; if it fails, local state is left as is and the error passes on.
                userGateway.saveUser(null)
                userCredentialsGateway.clear()
                gameGateway.stopGame()
                Completable.complete()
            }
    }
}
