/*
 * Lets a feature render module state into the interaction areas and observe which module the user
 * picks.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

import io.reactivex.Observable

import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

interface InteractionAreasControllerInterface {
    fun render(props: InteractionAreasProps)
    fun moduleClicks(): Observable<ModuleType>
}
