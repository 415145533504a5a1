/*
 * Wraps the list of dynamic module contents for in-show activity.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

class InShowActivityMessage(val modules: List<DynamicModuleContents>) {

}
