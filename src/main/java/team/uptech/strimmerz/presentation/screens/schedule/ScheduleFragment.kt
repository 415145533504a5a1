/*
 * Shows the schedule as a template list screen with a back button and a forced generic header.
 * Dependencies are injected in the constructor. The screen only restyles what the shared
 * TemplateContainerPresenter sends.
 */
package team.uptech.strimmerz.presentation.screens.schedule

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.screens.home.TemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter
import team.uptech.strimmerz.presentation.screens.lobby.props.GenericHeaderProps
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps

class ScheduleFragment : TemplateContainerFragment() {

    @Inject
    lateinit var presenterImpl: TemplateContainerPresenter

    init {
        // Injection runs at construction, before any lifecycle callback reads presenterImpl; with
        // a null homeComponent nothing is injected.
        StrimmerzApplication.diContainer.homeComponent?.inject(this)
    }

    override val homeViewType: HomeViewType
        get() = HomeViewType.Schedule

    override fun getPresenter() = presenterImpl

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout set up by the base class must contain backButton; a click pops this screen
        // off the navigation back stack.
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Whatever the presenter sends, this screen always shows a back button and a header built from
     * pageTitle.
     */
    override fun render(props: TemplateListProps) {
        // copy leaves every other field of the incoming props as the presenter sent it.
        super.render(
            props.copy(
                enableGenericHeader = true,
                headerProps = GenericHeaderProps(props.pageTitle)
            )
        )

    }
}
