/*
 * Holds a ContentText, a link and a list of StackRankTemplateContentItem entries, all non-null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class StackRankTemplateContent( val text: ContentText,  val link: String,
                          val items: List<StackRankTemplateContentItem>
)
