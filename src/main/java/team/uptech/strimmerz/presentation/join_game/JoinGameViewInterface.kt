/*
 * Defines what a join view offers: rendering props, navigation, error display and two click
 * streams.
 */
package team.uptech.strimmerz.presentation.join_game

import io.reactivex.Observable

interface JoinGameViewInterface {
    fun render(props: JoinViewProps)
    fun goToGameView()
    fun showError(error: Throwable)
    fun joinGameEvents(): Observable<Unit>
    fun closeJoinNowClicks(): Observable<Unit>
    fun closeJoinView()
}
