/*
 * Handles navigation links inside a game. It maps each link to a NavigationAction and acts only on
 * browser actions and on generic pages or views, opening both kinds of generic page by pageId.
 * Every other action, and a null action, is ignored.
 */
package team.uptech.strimmerz.presentation.deeplink

import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.domain.deep_linking.NavigationDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

class InGameNavigationDeeplinkExecutor(
    private val navigatorInterface: NavigatorInterface
) : NavigationDeeplinkExecutorInterface {
    private val moduleDeeplinkEvents: PublishSubject<ModuleType> = PublishSubject.create()

    /**
     * Returns the subject itself, so holders can both emit into it and subscribe to it.
     */
    fun getModuleDeeplinkEvents(): PublishSubject<ModuleType> = moduleDeeplinkEvents

    override fun executeNavigationDeeplink(link: String, isDeeplink: Boolean) {
        // A null result from fromLink fails every is check and falls into the empty else branch.
        when (val action = NavigationAction.fromLink(link, isDeeplink)) {
            is NavigationAction.Browser -> action.execute(navigatorInterface)
            is NavigationAction.App.GenericPage -> navigatorInterface.openGenericView(action.pageId)
            is NavigationAction.App.GenericView -> navigatorInterface.openGenericView(action.pageId)
            else -> {}
        }
    }
}
