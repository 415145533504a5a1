/*
 * Wraps meta bar content in a field that may be null.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

import team.uptech.strimmerz.data.templates_parsing.MetaBarContent

class MetaMessage(val modules: MetaBarContent?) {

}
