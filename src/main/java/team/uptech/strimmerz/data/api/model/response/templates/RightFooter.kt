/*
 * Holds four footer fields (color, icon, text and type), each of which may be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class RightFooter(val color: String?, val icon: String?, val text: String?, val type: String?)
