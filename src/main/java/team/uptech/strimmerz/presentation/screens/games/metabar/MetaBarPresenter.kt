/*
 * Drives the header container. It builds the default header props once from the game flow's header
 * setup, renders as soon as a view attaches, and then follows module-selection events. Each newly
 * selected module switches the stream either to that dynamic module's meta updates or to a single
 * default state. Every state updates the mode and custom props and re-renders on observeScheduler.
 * Mode and props live in the presenter and survive detach, so a later attach redraws the last
 * known state.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.metabar.Background
import team.uptech.strimmerz.domain.game.metabar.MetaBarState
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class MetaBarPresenter(
    private val gameFlow: GameFlow,
    private val observeScheduler: Scheduler,
    private val moduleSelectedEvents: Observable<ModuleType>,
    private val dynamicModulesStorage: DynamicModulesStorage
) {

    private var view: MetaBarContainerInterface? = null
    private var defaultProps = DefaultGameHeaderProps.DEFAULT
    private var customProps = MetaBarProps.DEFAULT_INSTANCE
    private var mode = Mode.DEFAULT
    private val compositeDisposable = CompositeDisposable()

    init {
        val logo = gameFlow.headerSetup.logo1
        val logo2 = gameFlow.headerSetup.logo2
        val liveTextColor = gameFlow.headerSetup.live.color
        val liveBgColor = gameFlow.headerSetup.backgroundColor
        // A header setup without a background color falls back to a transparent background, and
        // its alpha is then unused.
        val background = liveBgColor?.let {
            Background(
                liveBgColor,
                gameFlow.headerSetup.backgroundAlpha,
                null
            )
        } ?: Background.TRANSPARENT_BACKGROUND

        defaultProps = DefaultGameHeaderProps.DEFAULT.copy(
            leftHeaderIcon = gameFlow.headerSetup.live.icon,
            leftHeaderText = gameFlow.headerSetup.live.text,
            rightIcon1 = logo,
            rightIcon2 = logo2,
            headerTextColor = liveTextColor,
            background = background
        )
    }

    fun attachView(view: MetaBarContainerInterface) {
        this.view = view
        // The header images are rendered only here. The cleared flag is not shown until the first
        // meta bar state arrives.
        defaultProps = defaultProps.copy(shouldRenderImages = true)
        this.view?.render(mode, customProps, defaultProps) // Shows the default game header with its images

        defaultProps = defaultProps.copy(shouldRenderImages = false)

        // distinctUntilChanged keeps a re-selection of the same module from restarting its
        // updates, and switchMap disposes the previous module's stream when the selection changes.
        moduleSelectedEvents
            .distinctUntilChanged()
            .switchMap {
                if (it is ModuleType.DYNAMIC) {
                    dynamicModulesStorage.getMetaUpdatesForDynamicModule(it.moduleId)
                } else {
                    Observable.just(MetaBarState.DEFAULT)
                }
            }
            .observeOn(observeScheduler)
            .subscribe({ metaBarState: MetaBarState ->
                if (metaBarState == MetaBarState.DEFAULT) {
                    // customProps is left as it was, so switching back to CUSTOM without new
                    // content would show the last custom props.
                    mode = Mode.DEFAULT
                } else {
                    metaBarState as MetaBarState.Custom
                    mode = Mode.CUSTOM
                    // A slot that is absent in the new content becomes null in the props, which
                    // clears that slot.
                    customProps = customProps.copy(
                        left = metaBarState.content.left?.let { MetaBarVMMapper.toVM(it) },
                        center = metaBarState.content.center?.let { MetaBarVMMapper.toVM(it) },
                        right = metaBarState.content.right?.let { MetaBarVMMapper.toVM(it) },
                        background = metaBarState.content.background
                    )
                }
                view?.render(mode, customProps, defaultProps)
            }, {
                // An error ends this subscription, so no further states arrive until the next
                // attach.
                logError(it)
            })
            .disposedBy(compositeDisposable)
    }

    fun detachView() {
        view = null
        // clear() rather than dispose(), so the same CompositeDisposable still accepts the
        // subscription made by the next attachView.
        compositeDisposable.clear()
    }
}
