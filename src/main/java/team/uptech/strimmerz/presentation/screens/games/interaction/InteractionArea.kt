/*
 * Hosts interaction module views, at most one per ModuleType, built by InteractionViewFactory for
 * a given area part and cached in a map. Views start hidden, and showModule hides every cached
 * view before revealing the requested one. uiChangesProvider must be set before setupModules runs,
 * or the lateinit read throws. Keyboard height changes are sent to every module view, and the
 * visible view chooses the bottom margin mode.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.reactivex.Completable
import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.interaction.modules.InteractionViewFactory
import team.uptech.strimmerz.presentation.screens.games.interaction.modules.InteractionViewInterface

class InteractionArea : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    lateinit var uiChangesProvider: UIChangesProviderInterface

    private val views = HashMap<ModuleType, View>()

    fun setupModules(
        newModules: List<ModuleType>,
        part: InteractionAreaPart,
        shouldClearBeforeSetup: Boolean = true
    ) {
        // When clearing is skipped, modules already cached are kept and only new ones are added:
        // with {A} cached, passing [A, B] creates just B.
        if (shouldClearBeforeSetup) {
            removeAllViews()
        }
        
        for (module in newModules) {
            if(views.containsKey(module)){
                continue
            }
            // The factory may return null; such a module is neither cached nor added.
            val view = InteractionViewFactory.getView(module, context, part)

            if (view != null) {
                views[module] = view

                view.visibility = View.GONE
                view.isClickable = true
                (view as? InteractionViewInterface)?.setUIChangesProvider(uiChangesProvider)
                addView(view)

                // The cast relies on addView having given the view FrameLayout's own params type.
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    (view as? InteractionViewInterface)?.bottomMargin() ?: 0
                )
                // Reassigning the params makes the new bottom margin take effect.
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * Clearing the map keeps it in step with the children; otherwise setupModules would skip
     * modules whose views were removed.
     */
    override fun removeAllViews() {
        views.clear()
        super.removeAllViews()
    }

    fun showModule(moduleType: ModuleType) {
        hideAllModules()

        views[moduleType]?.visibility = View.VISIBLE
    }

    fun hideAllModules() {
        for (view in views.values) {
            view.visibility = View.GONE
        }
    }

    fun handleKeyboardChanged(newHeight: Int): Completable {
        // Merge completes once every module completes, or errors on the first error; with no
        // modules it completes at once.
        return Completable.merge(views.values.filterIsInstance(InteractionViewInterface::class.java).map {
            it.handleKeyboardHeight(
                    newHeight
            )
        })
    }

    fun getMarginModeForKeyboardShown(keyboardHeight: Int): BottomMarginMode {

        val visibleView = views.values.firstOrNull { it.visibility == View.VISIBLE }

        // Falls back to Default when no view is visible or the visible view has no custom keyboard
        // animation.
        return (visibleView as? ViewWithCustomKeyboardAnimation)?.bottomMarginForKeyboardMode(
                keyboardHeight
        ) ?: BottomMarginMode.Default
    }
}
