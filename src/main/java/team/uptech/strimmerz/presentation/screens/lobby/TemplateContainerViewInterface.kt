/*
 * Contract a lobby view implements for TemplateContainerPresenter: it renders props, exposes the
 * click, selection and scroll streams the presenter subscribes to on attach, and shows or closes a
 * confirmation modal. homeViewType decides which lobby data is loaded and which update events
 * apply.
 */
package team.uptech.strimmerz.presentation.screens.lobby

import io.reactivex.Observable

import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.presentation.base.BaseViewInterface
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.screens.template_list_screen.model.ScrollEndEvent
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData

interface TemplateContainerViewInterface : BaseViewInterface {

    fun render(templatesListFragmentProps: TemplateListProps)

    fun templateClicks(): Observable<SectionActionData>

    fun confirmationModalClicks(): Observable<String>

    fun closeActiveConfirmationModal()

    fun displayConfirmationModal(confirmation: Confirmation)

    /**
     * Emits the selected page position, which the presenter uses as an index into its views.
     */
    fun viewSelections(): Observable<Int>

    val homeViewType: HomeViewType

    fun scrollEndEvents(): Observable<ScrollEndEvent>

    fun executeNavigationAction(navigationAction: NavigationAction)
}
