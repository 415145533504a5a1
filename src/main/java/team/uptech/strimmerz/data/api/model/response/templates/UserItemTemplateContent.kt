/*
 * Bundles the parts of a user item; the title and subtitle share one text-and-color type.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class UserItemTemplateContent (
	val icon : UserItemTemplateIcon,
	val title : UserItemTemplateTitle,
	val subtitle : UserItemTemplateTitle,
	val background : UserItemTemplateBgr,
	val detail : UserItemTemplateDetail
)
