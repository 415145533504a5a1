/*
 * Holds one shared stream of selected module types.
 */
package team.uptech.strimmerz.domain.game.metabar

import io.reactivex.subjects.BehaviorSubject
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType

class MetaBarEventsUseCase {
    /**
     * A BehaviorSubject replays its latest value to new subscribers; it is created empty, so there
     * is none until the first onNext.
     */
    val moduleSelectedEvents: BehaviorSubject<ModuleType> = BehaviorSubject.create()
}
