/*
 * Open base for section rows that gives each one an id; subclasses add the content.
 */
package team.uptech.strimmerz.domain.home.model

open class SectionsRowListItem(val id: String) {

    data class TemplateBackground(val asset: String?, val color: String?, val alpha: Float)

    data class TextStyle(val size: Int, val color: String)

}
