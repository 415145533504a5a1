/*
 * Base class for meta-bar slot elements, carrying an id and a template type.
 */
package team.uptech.strimmerz.data.templates_parsing

abstract class MetaBarElement(val id: String, val templateType: MetaBarTemplateType)
