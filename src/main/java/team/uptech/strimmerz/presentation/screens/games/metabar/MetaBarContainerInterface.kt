/*
 * Declares a view that renders meta bar props in a given Mode together with default header props.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

interface MetaBarContainerInterface {

    fun render(mode: Mode, metaBarProps: MetaBarProps, defaultProps: DefaultGameHeaderProps)

}
