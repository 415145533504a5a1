/*
 * Tells the content animation listener whether the new props have views.
 */
package team.uptech.strimmerz.presentation.screens.games.dynamic_content

enum class InteractiveViewState {
    HAS_CONTENT, EMPTY
}
