/*
 * Describes one list entry with an Int id, text, an optional font, a background and a detail.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class StackRankTemplateContentItem(val id: Int,  val text: String, val font: String?,
                                  val background: ContentBackground, val detail: ContentItemDetail
)
