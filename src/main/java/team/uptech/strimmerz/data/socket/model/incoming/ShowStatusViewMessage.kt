/*
 * Status view: an optional title and image, with required footer and action objects.
 */
package team.uptech.strimmerz.data.socket.model.incoming

class ShowStatusViewMessage(val title: String?, val titleColor: String?, val image: String?, val footer: FooterMessage, val action: ActionMessage)
