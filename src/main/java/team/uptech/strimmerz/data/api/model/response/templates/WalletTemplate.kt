/*
 * A Template subclass that passes its id and type up to Template and adds non-null wallet content.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class WalletTemplate(
	id : String,
	type : TemplateType,
	val content : WalletContent
): Template(id, type)
