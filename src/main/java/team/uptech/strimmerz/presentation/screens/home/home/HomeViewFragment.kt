/*
 * Binds the lobby tab to the template presenter named HOME_TEMPLATE_PRESENTER, injected from the
 * home component while the fragment is being constructed.
 */
package team.uptech.strimmerz.presentation.screens.home.home

import javax.inject.Inject
import javax.inject.Named
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.di.authorized.home.HOME_TEMPLATE_PRESENTER
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.screens.home.TemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter

/**
 * The lobby tab.
 */
class HomeViewFragment : TemplateContainerFragment() {

    @Inject
    @Named(HOME_TEMPLATE_PRESENTER)
    lateinit var presenterImpl: TemplateContainerPresenter

    init {
        // homeComponent is nullable. If it is null at construction, nothing is injected, and the
        // first getPresenter call throws because presenterImpl is a lateinit that was never set.
        StrimmerzApplication.diContainer.homeComponent?.inject(this)
    }

    override fun getPresenter() = presenterImpl

    override val homeViewType: HomeViewType get() = HomeViewType.Home
}
