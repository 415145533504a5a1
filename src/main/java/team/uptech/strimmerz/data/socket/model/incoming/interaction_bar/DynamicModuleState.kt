/*
 * Either carries dynamic module contents to show, or is the payload-free Hide singleton, so a
 * `when` over it needs only two branches.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

sealed class DynamicModuleState {
    class Show(val content: DynamicModuleContents) : DynamicModuleState()
    object Hide : DynamicModuleState()
}
