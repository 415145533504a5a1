/*
 * Open base class that gives each template subclass a string id and a TemplateType.
 */
package team.uptech.strimmerz.data.api.model.response.templates

open class Template(val id: String, val templateType: TemplateType)
