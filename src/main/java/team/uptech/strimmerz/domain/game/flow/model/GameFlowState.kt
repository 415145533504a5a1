/*
 * Models the three states of a game flow: an available game described by display data, a running
 * game with its flow, media and interaction modules, or no game at all.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.io.Serializable

import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule

sealed class GameFlowState {
    data class GameAvailable(
        val image: String?,
        val title: String,
        val titleColor: String,
        val footer: FooterInfo,
        val button: ButtonInfo,
        val buttonAction: String?
    ) : GameFlowState() {

        /**
         * Left and right halves are each nullable, so a footer may show one side, both, or just
         * its background.
         */
        data class FooterInfo(
            val backgroundColor: String,
            val left: FooterHalfInfo?,
            val right: FooterHalfInfo?
        ) : Serializable

        data class FooterHalfInfo(
            val text: String,
            val color: String,
            val icon: String?
        ) : Serializable

        data class ButtonInfo(
            val backgroundColor: String,
            val text: String,
            val color: String
        ) : Serializable
    }

    data class Game(
        val gameFlow: GameFlow,
        val media: Media,
        val interactionBarContents: List<InteractionModule>
    ) : GameFlowState()

    object NoGame : GameFlowState()
}
