/*
 * Binds the join and decline use cases, each wrapping the game gateway and kept as one instance
 * per authorized component through AuthorizedScope.
 */
package team.uptech.strimmerz.di.authorized.join_game

import dagger.Module
import dagger.Provides

import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase
import team.uptech.strimmerz.domain.game.joining.JoinGameUseCase

@Module
class JoinGameModule {
    @Provides
    @AuthorizedScope
    fun provideJoinGameUseCase(gameGateway: GameGatewayInterface): JoinGameUseCase {
        return JoinGameUseCase(gameGateway)
    }

    @Provides
    @AuthorizedScope
    fun provideDeclineJoinGameUseCase(gameGateway: GameGatewayInterface): DeclineJoinGameUseCase {
        // Uses the same game gateway binding as the join use case above.
        return DeclineJoinGameUseCase(gameGateway)
    }
}
