/*
 * Checks CommonEventsReducer.reduce, which handles the events every game shares. Finishing a round
 * goes to Idle, displaying winners goes to ShowingWinners, closing winners goes to WinnersClosed,
 * a game end goes to Ended, and anything else leaves the state as it was. A further test feeds
 * GameEndedEvent to each of the seven per-game reducers to confirm they pass shared events
 * through.
 */
package team.uptech.strimmerz.domain.game.flow

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer.reduce
import team.uptech.strimmerz.domain.game.flow.hunt.HuntReducer
import team.uptech.strimmerz.domain.game.flow.io.IOReducer
import team.uptech.strimmerz.domain.game.flow.model.CloseWinnersEvent
import team.uptech.strimmerz.domain.game.flow.model.DisplayWinnersEvent
import team.uptech.strimmerz.domain.game.flow.model.FinishCurrentRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEndedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.OnTheMoneyReducer
import team.uptech.strimmerz.domain.game.flow.picture_this.PictureThisReducer
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.RaiseTheBarReducer
import team.uptech.strimmerz.domain.game.flow.talk_show.TalkShowReducer
import team.uptech.strimmerz.domain.game.flow.word_up.WordUpReducer
import team.uptech.strimmerz.domain.model.MyScore
import team.uptech.strimmerz.domain.model.Winner

class CommonEventsReducerTest {

    @Test
    fun finishingTheRoundGoesIdle() {
        // Tested from Started. The result is the shared Idle object.
        assertSame(Idle, reduce(Started, FinishCurrentRoundEvent))
    }

    @Test
    fun displayWinnersShowsWinnersAndOwnScore() {
        val winners = listOf(Winner("ann", null, null, "10", null))
        val me = MyScore(null, "3", "You", null)
        // The winners list and the user's own score are carried into the state exactly as given.
        assertEquals(ShowingWinners(winners, me), reduce(Idle, DisplayWinnersEvent(winners, me)))
    }

    @Test
    fun closeWinnersClosesThem() {
        // A fresh CloseWinnersEvent instance still leads to the single WinnersClosed object.
        assertSame(WinnersClosed, reduce(Idle, CloseWinnersEvent()))
    }

    @Test
    fun gameEndedEndsTheGame() {
        assertSame(Ended, reduce(Idle, GameEndedEvent()))
    }

    @Test
    fun everyGamesReducerPassesTheSharedEventsOn() {
        // Typing the method references as one function type lets a single loop cover all seven
        // reducers. A reducer that dropped GameEndedEvent would stay Idle and fail the assertSame.
        listOf<(GameState, GameEvent) -> GameState>(OnTheMoneyReducer::reduce, RaiseTheBarReducer::reduce, WordUpReducer::reduce,
            HuntReducer::reduce, IOReducer::reduce, PictureThisReducer::reduce, TalkShowReducer::reduce)
            .forEach { assertSame(Ended, it(Idle, GameEndedEvent())) }
    }

    @Test
    fun otherEventsLeaveTheState() {
        // An unhandled event returns the same state instance.
        assertSame(Idle, reduce(Idle, UnknownEvent))
    }
}
