/*
 * Fallback meta-bar element with a fixed id and the UNKNOWN type.
 */
package team.uptech.strimmerz.data.templates_parsing

object UnknownElement : MetaBarElement("unsupported_element_id", MetaBarTemplateType.UNKNOWN)
