/*
 * GameEvent carrying wheel elements, spin index and duration, final color and prize ladder;
 * myColor and virtualPrize may be null.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class IODisplayAnswerEvent(val gameId: String,val questionId:String, val myColor: String?, val wheel: List<WheelElement>, val spinIndex: Int, val spinDuration: Long, val finalColor: String, val prizeLadder: List<PrizeLadderElement>, val roundId: String, val virtualPrize:String?) : GameEvent
