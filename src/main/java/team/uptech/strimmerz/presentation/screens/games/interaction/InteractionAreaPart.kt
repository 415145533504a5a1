/*
 * Selects which part of the interaction area a module view is built for.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

enum class InteractionAreaPart {
    TOP,
    BOTTOM
}
