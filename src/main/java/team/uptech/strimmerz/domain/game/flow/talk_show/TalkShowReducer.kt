/*
 * Talk show rounds have no events of their own. Every event goes straight to CommonEventsReducer,
 * which decides the next state.
 */
package team.uptech.strimmerz.domain.game.flow.talk_show

import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.model.GameEvent

object TalkShowReducer {

    fun reduce(state: GameState, event: GameEvent) =
        CommonEventsReducer.reduce(state, event)
}
