/*
 * Hosts a template container as a custom FrameLayout, gets its presenter by injection, and
 * attaches and detaches it with the window. The presenter pushes props through render, which
 * passes the content state to animateNewContentListener together with a callback that displays the
 * data. Template clicks and view selections come straight from the container. Confirmation clicks
 * come from a subject fed by the confirmation bottom sheet, and at most one sheet is tracked at a
 * time.
 */
package team.uptech.strimmerz.presentation.screens.games.dynamic_content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.dynamic_content_module_view_layout.view.templateContainer
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.presentation.screens.games.interaction.BottomMarginMode
import team.uptech.strimmerz.presentation.screens.games.interaction.ViewWithCustomKeyboardAnimation
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.templates.confirmation.ConfirmationBottomSheet
import team.uptech.strimmerz.utils.DialogFactory

class DynamicContentModuleView : FrameLayout, DynamicContentModuleViewInterface, ViewWithCustomKeyboardAnimation {

    /**
     * Starts empty; the presenter reads it when the view is attached to the window, so it has to
     * be set before that.
     */
    override var moduleId: String = ""
    private var activeBottomSheet: ConfirmationBottomSheet? = null
    /**
     * Emits the link of a confirmed sheet; as a PublishSubject it drops emissions made while the
     * presenter is not subscribed.
     */
    private val confirmationModalClicks = PublishSubject.create<String>()

    /**
     * Gets the new state and a callback that displays the props; content is shown only when the
     * listener invokes that callback, so with no listener nothing is displayed.
     */
    var animateNewContentListener: ((InteractiveViewState, () -> Unit) -> Unit)? = null

    @Inject
    lateinit var presenter: DynamicContentModulePresenter

    override fun closeActiveConfirmationModal() {
        // Allowing state loss lets the sheet be dismissed even after the activity has saved its
        // state.
        activeBottomSheet?.dismissAllowingStateLoss()
        activeBottomSheet = null
    }

    override fun displayConfirmationModal(confirmation: Confirmation) {
        // Any sheet already open is dismissed first, so only the newest one is tracked.
        activeBottomSheet?.let {
            closeActiveConfirmationModal()
        }
        activeBottomSheet = ConfirmationBottomSheet(confirmation) {
            when (it) {
                is ConfirmationBottomSheet.ConfirmationResult.Canceled -> {
                    closeActiveConfirmationModal()
                }
                is ConfirmationBottomSheet.ConfirmationResult.Confirmed -> {
                    // A confirmed sheet stays open here; the presenter closes it through
                    // closeActiveConfirmationModal before it follows the link.
                    confirmationModalClicks.onNext(it.link)
                }
            }
        }
        // The context must be a FragmentActivity, otherwise the cast throws.
        activeBottomSheet?.show((context as FragmentActivity).supportFragmentManager, null)
    }

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        View.inflate(context, R.layout.dynamic_content_module_view_layout, this)
        // Injection needs inGameComponent; when it is null the presenter stays uninitialized, and
        // onAttachedToWindow would then fail.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        templateContainer.setBottomPadding(context.resources.getDimension(R.dimen.interaction_bar_height).toInt())
        templateContainer.isFullScreen = false

        // Tapping the view hides the soft keyboard.
        setOnClickListener {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                windowToken, 0
            )
        }
    }

    override fun render(props: TemplateListProps) {
        // Props with no views give EMPTY, and any views give HAS_CONTENT.
        animateNewContentListener?.invoke(if (props.views.isNotEmpty()) InteractiveViewState.HAS_CONTENT else InteractiveViewState.EMPTY) {
            templateContainer.displayData(props)
        }
    }

    override fun bottomMarginForKeyboardMode(keyboardHeight: Int): BottomMarginMode {
        return templateContainer.bottomMarginForKeyboardMode(keyboardHeight)
    }

    fun handleKeyboardHeight(height: Int): Completable {
        return templateContainer.handleKeyboardHeight(height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before super, so its subscriptions are disposed while the view
        // is still attached.
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        val okText = context.getString(R.string.ok)
        DialogFactory.getInfoDialog(context, title, message, okText).show()
    }

    override fun showError(error: Throwable) {
        // A null error message is shown as an empty string.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    override fun templateClicks() = templateContainer.templateClicks()

    override fun viewSelections() = templateContainer.viewSelections()

    override fun confirmationModalClicks(): Observable<String> = confirmationModalClicks
}
