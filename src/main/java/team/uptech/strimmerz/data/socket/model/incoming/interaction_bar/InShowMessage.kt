/*
 * Pairs meta data, which may be null, with the required activity part.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

class InShowMessage(val meta: MetaMessage?, val activity: InShowActivityMessage) {

}
