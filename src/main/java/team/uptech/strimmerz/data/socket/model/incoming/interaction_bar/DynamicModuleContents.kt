/*
 * Holds a titled, typed group of page views as a data class, so equality compares all three
 * fields.
 */
package team.uptech.strimmerz.data.socket.model.incoming.interaction_bar

import team.uptech.strimmerz.data.api.model.response.templates.PageView

data class DynamicModuleContents(val title: String, val type: String, val views: List<PageView>)
