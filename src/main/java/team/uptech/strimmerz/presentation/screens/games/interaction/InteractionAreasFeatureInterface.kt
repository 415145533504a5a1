/*
 * Lets a controller attach to, and detach from, the interaction bar feature.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

interface InteractionAreasFeatureInterface {
    fun attachInteractionAreasController(controller: InteractionAreasControllerInterface)
    fun detachInteractionAreasController()
}
