/*
 * Holds what the join-game sheet shows: an optional image, the title text and its color, and the
 * footer and button details. It is Serializable so it can be stored in a Bundle.
 */
package team.uptech.strimmerz.presentation.join_game

import java.io.Serializable

import team.uptech.strimmerz.domain.game.flow.model.GameFlowState

data class JoinViewProps(
    val image: String?,
    val title: String,
    val titleColor: String,
    val footer: GameFlowState.GameAvailable.FooterInfo,
    val button: GameFlowState.GameAvailable.ButtonInfo
) : Serializable {

    companion object {
        /**
         * Fallback props with no image and an empty title. Each color is a string later passed to
         * Color.parseColor, so it must keep a form that call accepts.
         */
        val DEFAULT_INSTANCE = JoinViewProps(
            image = null,
            title = "",
            titleColor = "#fe7373",
            footer = GameFlowState.GameAvailable.FooterInfo(
                backgroundColor = "#ff686e", null, null
            ),
            button = GameFlowState.GameAvailable.ButtonInfo(backgroundColor = "#ff686e", text = "", color = "#ffffff")
        )
    }
}
