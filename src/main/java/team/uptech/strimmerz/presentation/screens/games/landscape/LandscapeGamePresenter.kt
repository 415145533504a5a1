/*
 * Runs the landscape game screen by keeping one LandscapeGameProps value and pushing a fresh copy
 * of it to the view whenever it changes. Its header is built once from the game flow's header
 * setup. On attach it renders once with header images enabled. It then follows
 * userActionNeededInShowEvents on observeScheduler and re-renders with each new backToShowEnabled
 * value. The subscription goes into the base presenter's compositeDisposable.
 */
package team.uptech.strimmerz.presentation.screens.games.landscape

import io.reactivex.Observable
import io.reactivex.Scheduler
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.metabar.DefaultGameHeaderProps
import team.uptech.strimmerz.utils.disposedBy

class LandscapeGamePresenter(
    private val observeScheduler: Scheduler,
    private val gameFlow: GameFlow,
    private val userActionNeededInShowEvents: Observable<Boolean>
) :
    BasePresenter<LandscapeGameViewInterface>() {

    /**
     * The six header values are passed by position, so they fill the first six parameters of
     * DefaultGameHeaderProps.copy in declaration order; reordering that class's fields would put
     * them in the wrong slots.
     */
    private var props: LandscapeGameProps = LandscapeGameProps.DEFAULT.copy(
        header = DefaultGameHeaderProps.DEFAULT.copy(
            gameFlow.headerSetup.live.icon,
            gameFlow.headerSetup.live.text,
            gameFlow.headerSetup.live.font,
            gameFlow.headerSetup.logo1,
            gameFlow.headerSetup.logo2,
            gameFlow.headerSetup.live.color
        )
    )

    override fun attachView(baseView: LandscapeGameViewInterface?) {
        super.attachView(baseView)
        // The first render after attaching carries shouldRenderImages = true. Props are reset right
        // after, so every later render leaves the header images as they are.
        props = props.copy(header = props.header.copy(shouldRenderImages = true))
        view?.render(props)
        props = props.copy(header = props.header.copy(shouldRenderImages = false))

        // Each emission keeps shouldRenderImages false, so only the render on attach reloads
        // header images; an error goes to handleError and ends this subscription.
        userActionNeededInShowEvents.observeOn(observeScheduler)
            .subscribe(
                { backToShowEnabled ->
                    props = props.copy(
                        header = props.header.copy(shouldRenderImages = false),
                        backToShowEnabled = backToShowEnabled
                    )
                    view?.render(props)
                },
                { handleError(it) })
            .disposedBy(compositeDisposable)
    }

}
