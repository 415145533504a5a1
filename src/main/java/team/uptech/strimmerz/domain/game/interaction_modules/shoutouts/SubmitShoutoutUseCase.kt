/*
 * Sends a shoutout through the game gateway, then notifies local subscribers that a submission
 * took place.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.shoutouts

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.SendShoutout

class SubmitShoutoutUseCase(
    private val gameGatewayInterface: GameGatewayInterface
) {
    fun submitShoutout(tier: String, message: String) {
        // SendShoutout takes the message first and the tier second, the reverse of this method's
        // parameters.
        gameGatewayInterface.invokeGameAction(SendShoutout(message, tier))
        // This fires after invokeGameAction returns. A PublishSubject does not replay, so
        // subscribers that attach later miss earlier submissions.
        shoutoutSubmittedEvents.onNext(Unit)
    }

    private val shoutoutSubmittedEvents = PublishSubject.create<Unit>()
    fun shoutoutSubmittedEvents(): Observable<Unit> = shoutoutSubmittedEvents
}
