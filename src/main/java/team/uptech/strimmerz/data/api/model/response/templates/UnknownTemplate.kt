/*
 * Single shared placeholder template with the UNKNOWN type and a fixed id.
 */
package team.uptech.strimmerz.data.api.model.response.templates

object UnknownTemplate: Template("unsupported_template_id", TemplateType.UNKNOWN)
