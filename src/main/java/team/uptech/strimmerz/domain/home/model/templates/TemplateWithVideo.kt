package team.uptech.strimmerz.domain.home.model.templates

/**
 * The link is a non-null String, so implementers must always return a value.
 */
interface TemplateWithVideo {
    fun videoLink(): String
}
