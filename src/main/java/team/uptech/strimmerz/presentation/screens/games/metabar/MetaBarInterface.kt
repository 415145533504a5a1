/*
 * Contract for a view that draws the custom meta bar from a MetaBarProps.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

interface MetaBarInterface {
    fun render(props: MetaBarProps)
}
