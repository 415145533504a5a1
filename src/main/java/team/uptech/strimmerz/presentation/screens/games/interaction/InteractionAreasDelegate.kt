/*
 * Keeps the selection and indicator state of the interaction module bar and pushes it to an
 * attached controller. The constructor turns the domain modules into view models with the first
 * one selected, and announces that choice on moduleSelectedEvents. Attaching renders the current
 * props, then subscribes to bar clicks and three outside streams. Each event rebuilds props in
 * doOnNext, before the switch to observeScheduler, and the latest props are rendered there. Only
 * clicks are forwarded to moduleSelectedEvents. Detaching disposes the subscriptions and drops the
 * controller, so a later attach starts a fresh set.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

import team.uptech.strimmerz.domain.game.interaction_modules.InteractionModule
import team.uptech.strimmerz.presentation.screens.games.interaction.model.InteractionModuleVM
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class InteractionAreasDelegate(
        interactionModules: List<InteractionModule>,
        private val observeScheduler: Scheduler,
        private val userActionNeededInShowEvents: Observable<Boolean>,
        private val shoutoutDraftInProgressEvents: Observable<Boolean>,
        private val shoutoutSubmittedEvents: Observable<Unit>,
        private val moduleSelectedEvents: Subject<ModuleType>
) : InteractionAreasFeatureInterface {

    /**
     * Replaced with a new copy on each event, never changed in place; written in doOnNext on the
     * emitting thread and read when rendering on observeScheduler.
     */
    private var props: InteractionAreasProps
    /**
     * Null before attach and after detach; the subscribe lambdas read this field, so a render
     * arriving after detach does nothing.
     */
    private var controller: InteractionAreasControllerInterface? = null
    /**
     * Cleared rather than disposed on detach, so the same container can take the subscriptions of
     * a later attach.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Only index 0 starts selected, e.g. modules [SHOW, SHOUTOUTS] give selected true, false;
        // no module starts with a pip.
        val moduleVMs: List<InteractionModuleVM> = interactionModules.mapIndexed { i, m ->
            InteractionModuleVM(
                    type = ModuleType.fromInteractionModule(m),
                    icon = m.icon,
                    selectedIcon = m.selectedIcon,
                    shoutoutsVisible = m.shoutoutsVisible,
                    selected = i == 0,
                    hasPip = false
            )
        }
        props = InteractionAreasProps(modules = moduleVMs)

        // With an empty module list nothing is selected and nothing is emitted; the emission
        // happens during construction, before any controller can be attached.
        val initialModuleType: ModuleType? = moduleVMs.find { it.selected }?.type
        initialModuleType?.let {
            moduleSelectedEvents.onNext(it)
        }
    }

    override fun attachInteractionAreasController(controller: InteractionAreasControllerInterface) {
        this.controller = controller.apply {
            // Renders right away so the bar shows the state built before attaching, without
            // waiting for an event.
            render(props)
        }

        //Clicks on module bar -> update module selection -> propagate events / update bar
        controller.moduleClicks()
                .doOnNext { type ->
                    props = props.copy(
                            modules = props.modules.map{
                                // Matching is by type, so every module of the clicked type becomes
                                // selected and all others are cleared; a type not in the list
                                // leaves none selected.
                                it.copy(selected = (it.type == type))
                            }
                    )
                }
                .observeOn(observeScheduler)
                .subscribe(
                        {
                            // Emitted on observeScheduler, after props already reflect the click.
                            moduleSelectedEvents.onNext(it)
                            this.controller?.render(props)
                        },
                        { logError(it) }
                )
                .disposedBy(compositeDisposable)

        userActionNeededInShowEvents
                .doOnNext { showPipForShow ->
                    props = props.copy(
                            modules = props.modules.map {
                                // Only the SHOW module's pip follows this stream; other modules
                                // keep their current state, including the SHOUTOUTS draft pip.
                                if (it.type == ModuleType.SHOW) {
                                    it.copy(hasPip = showPipForShow)
                                } else {
                                    it
                                }
                            }
                    )
                }
                .observeOn(observeScheduler)
                .subscribe(
                        { this.controller?.render(props) },
                        { logError(it) }
                )
                .disposedBy(compositeDisposable)

        shoutoutDraftInProgressEvents
                .doOnNext { showPipForShoutouts ->
                    props = props.copy(
                            modules = props.modules.map {
                                if (it.type == ModuleType.SHOUTOUTS) {
                                    // SHOUTOUTS keeps its draft indicator in the hasPip field.
                                    it.copy(hasPip = showPipForShoutouts)
                                } else {
                                    it
                                }
                            }
                    )
                }
                .observeOn(observeScheduler)
                .subscribe(
                        { this.controller?.render(props) },
                        { logError(it) }
                )
                .disposedBy(compositeDisposable)

        shoutoutSubmittedEvents
                .doOnNext {
                    props = props.copy(
                            modules = props.modules.map {
                                // A submitted shoutout moves the selection to SHOW. Unlike a
                                // click, it does not emit on moduleSelectedEvents; it only
                                // re-renders.
                                if (it.type == ModuleType.SHOW) {
                                    it.copy(selected = true)
                                } else  {
                                    it.copy(selected = false)
                                }
                            }
                    )
                }
                .observeOn(observeScheduler)
                .subscribe(
                        { this.controller?.render(props) },
                        { logError(it) }
                )
                .disposedBy(compositeDisposable)
    }

    override fun detachInteractionAreasController() {
        // Disposes all four subscriptions from attach; props are kept, so the next attach renders
        // the last state.
        compositeDisposable.clear()
        controller = null
    }
}
