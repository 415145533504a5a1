/*
 * Game event bundling a title and its color, an optional image and button action, and nested
 * footer and button info.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class GameAvailableEvent(
    val image: String?,
    val title: String,
    val titleColor: String,
    val footer: GameFlowState.GameAvailable.FooterInfo,
    val button: GameFlowState.GameAvailable.ButtonInfo,
    val buttonAction: String?
) : GameEvent
