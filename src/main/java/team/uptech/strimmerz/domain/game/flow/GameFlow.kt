/*
 * Reduces one game's server events into a stream of GameState values. Construction subscribes to
 * the event stream at once, and every event passes through dispatch. Viewer-count and shoutout
 * events go to their own subjects. Other events are folded into the current state by the reducer
 * chosen from gameType. Each new state is logged as JSON and pushed to gameStates. Reaching Ended
 * disposes the subscription and completes gameStates, and after that no more states are emitted.
 */
package team.uptech.strimmerz.domain.game.flow

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import team.uptech.strimmerz.domain.game.flow.hunt.HuntReducer
import team.uptech.strimmerz.domain.game.flow.io.IOReducer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.ShoutoutEvent
import team.uptech.strimmerz.domain.game.flow.model.TotalUsersEvent
import team.uptech.strimmerz.domain.game.flow.model.UpdateShoutoutQueueEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.OnTheMoneyReducer
import team.uptech.strimmerz.domain.game.flow.picture_this.PictureThisReducer
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RaiseTheBarReducer
import team.uptech.strimmerz.domain.game.flow.talk_show.TalkShowReducer
import team.uptech.strimmerz.domain.game.flow.word_up.WordUpReducer
import team.uptech.strimmerz.utils.Logger
import team.uptech.strimmerz.utils.logError

open class GameFlow(
    events: Observable<GameEvent>,
    val gameId: String,
    val gameType: GameType,
    val logger: Logger,
    val customGameScreenSetup: CustomGameScreenSetup?,
    val headerSetup: GameHeaderSetup
) : Serializable {


    private val shoutoutEvents = BehaviorSubject.create<ShoutoutEvent>()
    private val totalUsersEvents = BehaviorSubject.create<TotalUsersEvent>()
    private val gameStates = BehaviorSubject.createDefault<GameState>(Started)
    private val stateSerializer = Gson()


    private fun setState(value: GameState) {
        state = value
        logger.logInfo("GAME_STATE", stateSerializer.toJson(state).toString())
        gameStates.onNext(state)
    }

    /**
     * Declared before eventsDisposable, so it already holds Started if the subscription delivers
     * an event synchronously during construction.
     */
    private var state: GameState = Started
    /**
     * retry resubscribes to events after any error, so a failed stream does not end the game by
     * itself.
     */
    private var eventsDisposable: Disposable? = events.retry().subscribe(
        { dispatch(it) },
        { logError(this, it) }
    )

    fun disconnect() {
        eventsDisposable?.dispose()
        eventsDisposable = null
        // Disposing first stops dispatch from being called again. Completing gameStates then tells
        // subscribers the game is over.
        gameStates.onComplete()
    }

    fun dispatch(event: GameEvent) {
        when (event) {
            is TotalUsersEvent -> {
                totalUsersEvents.onNext(event)
                return
            }

            is ShoutoutEvent -> {
                shoutoutEvents.onNext(event)
                return
            }

            is UpdateShoutoutQueueEvent -> {
                return
            }
        }
        // ON_THE_MONEY and FAST_FACTS share one reducer. This when is exhaustive over GameType, so
        // a new game type needs a branch here.
        val newState = when (gameType) {
            GameType.ON_THE_MONEY, GameType.FAST_FACTS -> OnTheMoneyReducer.reduce(state, event)
            GameType.RAISE_THE_BAR -> RaiseTheBarReducer.reduce(state, event)
            GameType.WORD_UP -> WordUpReducer.reduce(state, event)
            GameType.THE_HUNT -> HuntReducer.reduce(state, event)
            GameType.IN_OR_OUT -> IOReducer.reduce(state, event)
            GameType.PICTURE_THIS -> PictureThisReducer.reduce(state, event)
            GameType.TALK_SHOW -> TalkShowReducer.reduce(state, event)
        }

        // After Ended the flow disconnects, so later events are no longer reduced or emitted.
        setState(newState)
        if (state is Ended) {
            disconnect()
        }

    }

    fun shoutoutEvents(): Observable<ShoutoutEvent> = shoutoutEvents

    /**
     * Late subscribers get the latest state at once, starting from Started. Equal consecutive
     * states are skipped.
     */
    fun gameStates() = gameStates.distinctUntilChanged()

    fun state() = gameStates.value ?: Started


}
