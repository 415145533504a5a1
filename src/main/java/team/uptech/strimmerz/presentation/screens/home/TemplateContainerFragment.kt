/*
 * Hosts a template list view inside a fragment and connects it to a TemplateContainerPresenter
 * supplied by subclasses. The presenter is re-attached on every start and detached when the view
 * is destroyed. It pushes props through render and reads clicks, selections, scroll ends and
 * confirmed links from the streams exposed here. Header theme transitions are blended into header
 * colours in place. Footer transitions are forwarded to the attached context when it is a
 * BottomNavigationContainer. At most one confirmation bottom sheet is tracked at a time.
 */
package team.uptech.strimmerz.presentation.screens.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.lobby_view_layout.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerViewInterface
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.screens.template_list_screen.model.ScrollEndEvent
import team.uptech.strimmerz.presentation.templates.confirmation.ConfirmationBottomSheet
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.utils.ColorMixer
import team.uptech.strimmerz.utils.setColorAlpha

abstract class TemplateContainerFragment : Fragment(R.layout.lobby_view_layout), TemplateContainerViewInterface {

    /**
     * Subclasses provide the presenter, and presenterImlp reads it again at each lifecycle call
     * rather than storing it.
     */
    abstract fun getPresenter(): TemplateContainerPresenter

    private val presenterImlp
        get() = getPresenter()

    /**
     * Emits the link of a confirmed modal; as a PublishSubject, it gives subscribers only links
     * confirmed after they subscribe.
     */
    private val confirmationModalClicks: PublishSubject<String> = PublishSubject.create()
    /**
     * The sheet currently shown, or null; displayConfirmationModal replaces it and
     * closeActiveConfirmationModal clears it.
     */
    private var activeBottomSheet: ConfirmationBottomSheet? = null

    /**
     * Set in onAttach when the context is a BottomNavigationContainer; otherwise it stays null and
     * footer theme updates are dropped.
     */
    var navBarThemeUpdatesListener: ((Theme.Footer, Theme.Footer, Float) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there are no arguments, and empty when the key is missing.
        viewToOpen = arguments?.getString(TEMPLATE_VIEW_ID, "")

        requireView().run {

            // Each header colour is parsed, given its theme's alpha and blended between the two
            // themes by mixPercent; Color.parseColor throws on a malformed colour string.
            templateContainer.headerThemeUpdatesListener = {
                from: Theme.Header, to: Theme.Header, mixPercent: Float ->

                val mixedBgColor = ColorMixer.getMixedColor(
                        Color.parseColor(from.background.color).setColorAlpha(from.background.alpha),
                        Color.parseColor(to.background.color).setColorAlpha(to.background.alpha),
                        mixPercent
                )
                headerView.changeBgColor(mixedBgColor)

                val mixedTextColor= ColorMixer.getMixedColor(
                        Color.parseColor(from.text.color).setColorAlpha(from.text.alpha),
                        Color.parseColor(to.text.color).setColorAlpha(to.text.alpha),
                        mixPercent
                )
                headerView.changeFontColor(mixedTextColor)

                val mixedIconColor = ColorMixer.getMixedColor(
                        Color.parseColor(from.icons.color).setColorAlpha(from.icons.alpha),
                        Color.parseColor(to.icons.color).setColorAlpha(to.icons.alpha),
                        mixPercent
                )
                headerView.changeIconsColor(mixedIconColor)
            }

            // The field is read when each update arrives, so whichever listener is set at that
            // moment receives it.
            templateContainer.navBarThemeUpdatesListener = {
                from: Theme.Footer, to: Theme.Footer, mixPercent: Float ->

                navBarThemeUpdatesListener?.invoke(from, to, mixPercent)
            }

            // 35 dp of bottom padding, converted to pixels for the activity's density.
            templateContainer.setBottomPadding(requireActivity().dip(35))
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a BottomNavigationContainer context receives footer theme changes.
        when(val hostContext = this.context) {
            is BottomNavigationContainer -> {
                navBarThemeUpdatesListener = {
                    from: Theme.Footer, to: Theme.Footer, mixPercent: Float ->
                    hostContext.changeBottomNavigationTheme(from, to, mixPercent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, after onStart has attached this view to the presenter.
        presenterImlp.setInternalViewToOpen(viewToOpen)
    }

    protected var viewToOpen: String? = null

    override fun onStart() {
        super.onStart()

        // Detach, then attach: the presenter is re-bound to this view on every start, not only the
        // first, with the header view attached in between.
        presenterImlp.detachSpecificView(this)
        requireView().headerView?.attach()
        presenterImlp.attachView(this)
    }


    override fun onDestroyView() {

        presenterImlp.detachSpecificView(this)
        // The presenter and header are released before the base class tears the view down, while
        // requireView still returns it.
        requireView().headerView?.detach()
        super.onDestroyView()
    }

    override fun showError(errorMessage: String) {

    }

    override fun executeNavigationAction(navigationAction: NavigationAction) {

    }

    override fun showError(error: Throwable) {

    }

    override fun showMessage(message: String) {

    }

    override fun showMessageWithTitle(title: String, message: String) {

    }

    override fun render(props: TemplateListProps) {

        // The header is removed from layout entirely (GONE) when props disable it.
        requireView().headerView.visibility = if (props.enableHeaderView) View.VISIBLE else View.GONE
        requireView().templateContainer.displayData(props)
    }

    /**
     * These streams come from templateContainer, so requireView throws if they are requested while
     * no view exists.
     */
    override fun templateClicks(): Observable<SectionActionData> = requireView().templateContainer.templateClicks()

    override fun viewSelections(): Observable<Int> = requireView().templateContainer.viewSelections()

    override fun scrollEndEvents(): Observable<ScrollEndEvent> = requireView().templateContainer.scrollEndEvents()

    override fun displayConfirmationModal(confirmation: Confirmation) {

        // An open sheet is dismissed first, so only one is ever tracked.
        activeBottomSheet?.let {
            closeActiveConfirmationModal()
        }

        activeBottomSheet = ConfirmationBottomSheet(confirmation) {
            // Confirming only emits the link, and the sheet stays open until
            // closeActiveConfirmationModal is called; canceling closes it directly.
            when (it) {

                is ConfirmationBottomSheet.ConfirmationResult.Confirmed -> {
                    confirmationModalClicks.onNext(it.link)
                }
                is ConfirmationBottomSheet.ConfirmationResult.Canceled -> {
                    closeActiveConfirmationModal()
                }
            }

        }.also {
            // fragmentManager is null when the fragment is not attached, and that case throws
            // here.
            it.show(fragmentManager ?: throw NullPointerException(), null)
        }

    }
    override fun confirmationModalClicks(): Observable<String> {

        // Exposed as an Observable, so callers can subscribe but not push links into the subject.
        return confirmationModalClicks
    }

    override fun closeActiveConfirmationModal() {
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved.
        activeBottomSheet?.dismissAllowingStateLoss()
        activeBottomSheet = null
    }

    companion object {
        /**
         * Argument key read in onViewCreated to choose the view to open.
         */
        const val TEMPLATE_VIEW_ID = "viewId"
    }
}
