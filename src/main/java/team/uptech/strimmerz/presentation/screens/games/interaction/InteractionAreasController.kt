/*
 * Lays out two interaction areas, a horizontal module bar, shoutouts and a game overlay inside a
 * ConstraintLayout, and reacts to module choices and to soft keyboard height. render sends the
 * module view models to the bar and to both areas. Bar taps and deeplinks both go into
 * moduleSelectedEvents, which moduleClicks exposes. Keyboard height changes first pass through
 * bottomArea and then update keyboardState, which decides whether the bottom margins animate
 * through a ConstraintSet or are reset at once. attach and detach register the controller with the
 * injected delegate.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.ripkord.production.R

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface
import team.uptech.strimmerz.presentation.screens.games.interaction.bar.InteractionBarAdapter
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.shoutout.ShoutoutsView
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class InteractionAreasController(
    private val context: Context,
    private val topArea: InteractionArea,
    private val bottomArea: InteractionArea,
    private val interactionBarSeparator: View,
    private val interactionBar: RecyclerView,
    private val shoutoutsView: ShoutoutsView,
    @Suppress("unused") private val toastContainer: ToastContainer,
    private val gameOverlay: View,
    private val uiChangesProvider: UIChangesProviderInterface,
    private val observeScheduler: Scheduler,
    private val container: ConstraintLayout
) : InteractionAreasControllerInterface {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so injection here
     * fills delegate and moduleDeeplinkEvents before the later init block subscribes to them.
     */
    init {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    @Inject
    protected lateinit var delegate: InteractionAreasFeatureInterface

    @Inject
    protected lateinit var moduleDeeplinkEvents: Observable<ModuleType>

    /**
     * Bar taps and deeplinked modules merge into this one stream; as a PublishSubject it gives
     * subscribers only events emitted after they subscribe.
     */
    private val moduleSelectedEvents: PublishSubject<ModuleType> = PublishSubject.create()

    /**
     * onKeyboardShown and onKeyboardHidden compare against this, so margins change only on a
     * hidden/shown transition and not on every height event.
     */
    private var keyboardState: KeyboardState = KeyboardState.HIDDEN

    enum class KeyboardState {
        SHOWN,
        HIDDEN
    }

    private val interactionBarAdapter =
        InteractionBarAdapter(context, { moduleSelected(it.type) })

    init {
        interactionBar.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        interactionBar.adapter = interactionBarAdapter
        topArea.uiChangesProvider = uiChangesProvider
        bottomArea.uiChangesProvider = uiChangesProvider
        // A deeplinked module is shown only in the bottom area and is then reported as if it had
        // been clicked.
        moduleDeeplinkEvents.subscribe({
            bottomArea.showModule(it)
            moduleSelectedEvents.onNext(it)
        }, { logError(it) })

        // flatMap waits for bottomArea's Completable to finish before passing the height on. retry
        // resubscribes after an upstream error, and the margin work then runs on observeScheduler.
        uiChangesProvider.keyboardHeightChanges()
            .retry()
            .flatMap { keyboardHeight -> bottomArea.handleKeyboardChanged(keyboardHeight).andThen(Observable.just(keyboardHeight)) }
            .observeOn(observeScheduler)
            .subscribe({ onKeyboardHeightChanged(it) }, { logError(it) })
    }

    /**
     * Hiding the keyboard here resets margins without animation.
     */
    fun moduleSelected(type: ModuleType) {
        moduleSelectedEvents.onNext(type)
        hideKeyboard()
    }

    override fun moduleClicks(): Observable<ModuleType> = this.moduleSelectedEvents

    fun attach() {
        delegate.attachInteractionAreasController(this)
    }

    fun detach() {
        delegate.detachInteractionAreasController()
    }

    /**
     * Each call rebuilds the bar items and both areas' module setup from the full list; if no
     * module is selected, the shown module, shoutouts and overlay keep their previous state.
     */
    override fun render(props: InteractionAreasProps) {
        val modulesVMs = props.modules
        interactionBarAdapter.updateItems(modulesVMs)
        val typesWithOptions = modulesVMs.map { it.type }
        topArea.setupModules(typesWithOptions, InteractionAreaPart.TOP, false)
        bottomArea.setupModules(typesWithOptions, InteractionAreaPart.BOTTOM, false)

        // find returns the first match, so if several modules are flagged selected only the first
        // counts.
        val selectedModuleVM = modulesVMs.find { it.selected }
        selectedModuleVM?.let {
            topArea.showModule(it.type)
            bottomArea.showModule(it.type)
            this.shoutoutsView.visibility = if (it.shoutoutsVisible) View.VISIBLE else View.GONE
            this.gameOverlay.visibility = if (it.type != ModuleType.SHOW) View.VISIBLE else View.GONE
        }
    }

    /**
     * Setting keyboardState to HIDDEN here turns the later zero-height event from
     * keyboardHeightChanges into a no-op, so no second animation runs.
     */
    private fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(bottomArea.windowToken, 0)
        onKeyboardHidden(animate = false)
    }

    private fun onKeyboardHeightChanged(keyboardHeight: Int) {
        // Any positive height counts as shown; zero or a negative value counts as hidden.
        if (keyboardHeight > 0) {
            onKeyboardShown(keyboardHeight)
        } else {
            onKeyboardHidden()
        }
    }

    private fun onKeyboardShown(keyboardHeight: Int) {
        // Only the first height after a hidden state animates; for example, 700 followed by 750
        // leaves the margins set for 700.
        if (keyboardState == KeyboardState.HIDDEN) {
            // post queues the animation on bottomArea's UI thread, after the current pass has
            // finished.
            bottomArea.post {
                animateViewsAccordingToKeyboard(keyboardHeight)
            }
        }
        keyboardState = KeyboardState.SHOWN
    }

    /**
     * With animate false, margins are zeroed directly instead of through a transition.
     */
    fun onKeyboardHidden(animate: Boolean = true) {
        if (keyboardState == KeyboardState.SHOWN) {
            if (animate) {
                bottomArea.post {
                    animateViewsAccordingToKeyboard(0)
                }
            } else {
                moveAllViewsToTheBottom()
            }
        }
        keyboardState = KeyboardState.HIDDEN
    }

    fun showContent() {
        interactionBar.visibility = View.VISIBLE
        topArea.visibility = View.VISIBLE
        bottomArea.visibility = View.VISIBLE
        interactionBarSeparator.visibility = View.VISIBLE
    }

    fun hideContent() {
        interactionBar.visibility = View.GONE
        topArea.visibility = View.GONE
        bottomArea.visibility = View.GONE
        interactionBarSeparator.visibility = View.GONE
        hideKeyboard()
    }

    private fun animateViewsAccordingToKeyboard(keyboardHeight: Int) {
        // Difference between the parent's height and the screen height, added on top of the keyboard height
        val sensitiveAreaMargin = if (keyboardHeight > 0) {
            ((interactionBar.parent as? ViewGroup)?.measuredHeight ?: UIUtils.screenHeight(context)) -
                UIUtils.screenHeight(context)
        } else {
            0
        }
        // Example: parent measured at 1900, screen 2000 and keyboard 800 give a margin of -100 and
        // a bar margin of 700.
        val interactionBarMarginToAnimateTo = keyboardHeight.plus(sensitiveAreaMargin)

        // Continuing the example, Default uses 700; Custom with marginToAnimateTo 300 and a bar
        // height of 120 gives -100+300+120 = 320. A zero keyboard forces 0 either way.
        val topAreaMarginToAnimateTo = when (val mode = bottomArea.getMarginModeForKeyboardShown(keyboardHeight)) {
            is BottomMarginMode.Default -> interactionBarMarginToAnimateTo
            is BottomMarginMode.Custom -> sensitiveAreaMargin + mode.marginToAnimateTo + interactionBar.measuredHeight
        }.let { if (keyboardHeight == 0) 0 else it }


        // The set is cloned from the current constraints so only these two margins change;
        // beginDelayedTransition must come before applyTo so that the change animates.
        val set = ConstraintSet()
        set.clone(container)
        set.setMargin(R.id.interactionBarRV, ConstraintSet.BOTTOM, interactionBarMarginToAnimateTo)
        set.setMargin(R.id.bottomArea, ConstraintSet.BOTTOM, topAreaMarginToAnimateTo)
        TransitionManager.beginDelayedTransition(container)
        set.applyTo(container)
    }

    private fun moveAllViewsToTheBottom() {
        (interactionBar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
        // Assigning layoutParams back makes the view pick up the mutated margins; requestLayout
        // then schedules the new layout.
        interactionBar.layoutParams = interactionBar.layoutParams
        interactionBar.requestLayout()
        (bottomArea.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
        bottomArea.layoutParams = bottomArea.layoutParams
        bottomArea.requestLayout()
    }
}
