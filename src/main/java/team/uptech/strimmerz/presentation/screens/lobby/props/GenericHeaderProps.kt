/*
 * Holds the one text label a generic lobby header displays.
 */
package team.uptech.strimmerz.presentation.screens.lobby.props

data class GenericHeaderProps(
    val headerLabel: String
)
