/*
 * Game event carrying a started game's id, type, media, interaction modules and header setup; the
 * custom screen setup is optional and defaults to null.
 */
package team.uptech.strimmerz.domain.game.flow.model

import team.uptech.strimmerz.domain.game.flow.CustomGameScreenSetup
import team.uptech.strimmerz.domain.game.flow.GameHeaderSetup
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule

data class GameStartedEvent(
    val gameId: String,
    val gameType: GameType,
    val media: Media,
    val interactionBarContents: List<InteractionModule>,
    val gameScreenSetup: CustomGameScreenSetup? = null,
    val headerSetup: GameHeaderSetup,
) : GameEvent
