/*
 * Two-value enum, DEFAULT or CUSTOM, in the meta-bar presentation package.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

enum class Mode {
    DEFAULT,
    CUSTOM,
    ;
}
