package team.uptech.strimmerz.domain.home.model.templates

/**
 * The link may be null when the template has no video to play.
 */
interface TemplateWithVideo {
    fun videoLink(): String?
}
