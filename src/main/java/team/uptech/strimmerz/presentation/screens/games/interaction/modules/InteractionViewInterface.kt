/*
 * A contract for interaction views. A view receives a UI-changes provider and can report a bottom
 * margin and react to keyboard height. Both of those have defaults.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.modules

import io.reactivex.Completable

import team.uptech.strimmerz.presentation.screens.games.UIChangesProviderInterface

interface InteractionViewInterface{
    fun setUIChangesProvider(uiChangesProvider: UIChangesProviderInterface)

    /**
     * Views that need no extra bottom space keep the default of 0.
     */
    fun bottomMargin(): Int = 0

    /**
     * The default returns an already-completed `Completable`, so callers can chain on it without
     * waiting.
     */
    fun handleKeyboardHeight(newHeight: Int): Completable = Completable.complete()

}
