package team.uptech.strimmerz.presentation.screens.generic

import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.screens.home.TemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter

/**
 * A template page opened by id, at home or in a game; each subclass injects from its own
 * component.
 */
abstract class GenericTemplateContainerFragment : TemplateContainerFragment() {

    lateinit var presenterImpl: TemplateContainerPresenter

    init {
        inject()
    }

    abstract fun inject()

    override fun getPresenter() = presenterImpl

    /**
     * The page id comes under "genericPageId" from a page link, or under "viewId" when a page is
     * opened by id alone.
     */
    override val homeViewType: HomeViewType
        get() = HomeViewType.Generic(
            arguments?.getString(GENERIC_PAGE_ID) ?: arguments?.getString(TEMPLATE_VIEW_ID) ?: ""
        )

    companion object {
        const val GENERIC_PAGE_ID = "genericPageId"
    }
}
