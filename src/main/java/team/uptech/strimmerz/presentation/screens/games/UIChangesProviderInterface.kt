/*
 * Streams of game screen layout measurements as Ints: spacing between the video and the
 * interaction bar, and keyboard height.
 */
package team.uptech.strimmerz.presentation.screens.games

import io.reactivex.Observable

interface UIChangesProviderInterface {
    fun spaceBetweenVideoAndInteractionBarChanges(): Observable<Int>
    fun keyboardHeightChanges(): Observable<Int>
}
