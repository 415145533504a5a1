/*
 * Profile tab of the home screen: reuses the template container fragment, injecting the presenter
 * bound under the profile name and reporting the Profile view type.
 */
package team.uptech.strimmerz.presentation.screens.home.profile

import javax.inject.Inject
import javax.inject.Named

import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.screens.home.TemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter

class ProfileViewFragment : TemplateContainerFragment() {

    @Inject
    @Named("ProfileTemplatePresenter")
    lateinit var presenterImpl: TemplateContainerPresenter

    /**
     * With no homeComponent, injection is skipped, and reading presenterImpl later throws.
     */
    init {
        StrimmerzApplication.diContainer.homeComponent?.inject(this)
    }


    override fun getPresenter() = presenterImpl

    override val homeViewType: HomeViewType get() {
        return HomeViewType.Profile
    }
}
