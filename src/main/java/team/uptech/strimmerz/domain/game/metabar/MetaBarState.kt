/*
 * Either the default meta bar or a custom one that carries its own content.
 */
package team.uptech.strimmerz.domain.game.metabar

sealed class MetaBarState {
    object DEFAULT : MetaBarState()
    class Custom(val content: MetaBarContent) : MetaBarState()
}
