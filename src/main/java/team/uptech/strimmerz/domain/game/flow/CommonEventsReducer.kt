/*
 * Maps four events to fixed states: FinishCurrentRoundEvent to Idle, DisplayWinnersEvent to
 * ShowingWinners with its winners and me, CloseWinnersEvent to WinnersClosed, and GameEndedEvent
 * to Ended. Any other event returns the given state unchanged, because newState starts as that
 * state and only a matching branch replaces it.
 */
package team.uptech.strimmerz.domain.game.flow

import team.uptech.strimmerz.domain.game.flow.model.CloseWinnersEvent
import team.uptech.strimmerz.domain.game.flow.model.DisplayWinnersEvent
import team.uptech.strimmerz.domain.game.flow.model.FinishCurrentRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEndedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEvent

object CommonEventsReducer {
    fun reduce(state: GameState, event: GameEvent): GameState {
        var newState = state
        if (event is FinishCurrentRoundEvent) {
            newState = Idle
        } else if (event is DisplayWinnersEvent) {
            newState = ShowingWinners(event.winners, event.me)
        } else if (event is CloseWinnersEvent) {
            newState = WinnersClosed
        } else if (event is GameEndedEvent) {
            newState = Ended
        }
        return newState
    }
}
