/*
 * Holds whether a shoutout draft is being edited and broadcasts changes of that flag.
 */
package team.uptech.strimmerz.domain.game.interaction_modules.shoutouts

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ShoutoutDraftInProgressUseCase {
    private val shoutoutInProgressSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * The BehaviorSubject replays the latest value to new subscribers, and distinctUntilChanged
     * drops repeats, so pushing true, true, false emits true, false.
     */
    val shoutoutInProgress: Observable<Boolean> = shoutoutInProgressSubject.distinctUntilChanged()

    fun shoutoutInProgress(isInProgress: Boolean) {
        shoutoutInProgressSubject.onNext(isInProgress)
    }
}
