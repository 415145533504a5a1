/*
 * Immutable render state for the interaction module bar; DEFAULT_INSTANCE is the value with an
 * empty module list.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

import team.uptech.strimmerz.presentation.screens.games.interaction.model.InteractionModuleVM

data class InteractionAreasProps(
        val modules: List<InteractionModuleVM>
) {
    companion object {
        val DEFAULT_INSTANCE = InteractionAreasProps(emptyList())
    }
}
