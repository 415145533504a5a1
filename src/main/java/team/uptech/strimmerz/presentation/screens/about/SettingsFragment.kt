/*
 * Shows the settings screen through the shared template container. Injection supplies the named
 * presenter, and the back button pops the navigation stack. Every template list it renders is
 * forced to use a generic header titled with the page title in place of the header view.
 */
package team.uptech.strimmerz.presentation.screens.about

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import javax.inject.Named
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.presentation.screens.home.TemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter
import team.uptech.strimmerz.presentation.screens.lobby.props.GenericHeaderProps
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps

class SettingsFragment : TemplateContainerFragment() {
    /**
     * Set by the home component's inject in onViewCreated, so getPresenter must not be called
     * before that.
     */
    @Inject
    @Named("SettingsTemplatePresenter")
    lateinit var presenterImpl: TemplateContainerPresenter

    override fun getPresenter(): TemplateContainerPresenter {
        return presenterImpl
    }

    override val homeViewType: HomeViewType get() {
        return HomeViewType.Settings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs only after super.onViewCreated has returned.
        StrimmerzApplication.diContainer.homeComponent?.inject(this)
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            findNavController().popBackStack()
        }

    }

    /**
     * Copies the props rather than changing them and overrides only the three header fields; for
     * example, a page title "Settings" becomes a GenericHeaderProps holding "Settings".
     */
    override fun render(props: TemplateListProps) {
        super.render(
            props.copy(
                enableGenericHeader = true,
                enableHeaderView = false,
                headerProps = GenericHeaderProps(props.pageTitle)
            )
        )
    }

}
