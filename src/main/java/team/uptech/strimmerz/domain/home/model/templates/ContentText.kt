/*
 * Text styling where only font is nullable; DEFAULT is a shared fallback instance.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class ContentText(val color: String, val size: Int, val font: String?, val lineHeight: Int) {
    companion object {
        val DEFAULT = ContentText("#000000", 14, null, 16)
    }
}
