/*
 * Defines what the presenter needs from a dynamic content view: the module id, click and selection
 * streams, rendering, and opening and closing a confirmation modal whose confirmed links arrive
 * through confirmationModalClicks.
 */
package team.uptech.strimmerz.presentation.screens.games.dynamic_content

import io.reactivex.Observable
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData

interface DynamicContentModuleViewInterface : BaseViewInterface {
    val moduleId: String

    fun templateClicks(): Observable<SectionActionData>

    fun viewSelections(): Observable<Int>

    fun render(props: TemplateListProps)

    fun displayConfirmationModal(confirmation: Confirmation)

    fun closeActiveConfirmationModal()

    fun confirmationModalClicks(): Observable<String>
}
