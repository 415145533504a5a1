/*
 * Groups a nullable background color, title and detail for an editorial footer.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class EditorialFooter(
    val backgroundColor: String?,
    val title: EditorialTitle?,
    val detail: EditorialDetail?
)
