/*
 * Describes screen theming from the API as a background plus a category bar, footer and header.
 * Each part is built from nested classes holding color strings with alpha values. Some parts are
 * required and others are nullable, so readers must null-check the ColorInfo fields and the
 * header's icons and text.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class Theme(
        val background: BackgroundInfo,
        val categoryBar: CategoryBar,
        val footer: Footer,
        val header: Header
) {
    class Header(
            val background: BackgroundInfo,
            val icons: HeaderIcons?,
            val text: ColorInfo?
    )

    /**
     * Both fields may be null, unlike those in HeaderIcons and FooterTextTheme.
     */
    class ColorInfo(
            val color: String?,
            val alpha: Float?
    )

    class HeaderIcons(
            val alpha: Float,
            val color: String
    )

    class CategoryBar(
            val font: String?,
            val selected: State,
            val unselected: State
    ) {
        class State(
                val text: ColorInfo?,
                val background: ColorInfo?
        )
    }

    class Footer(
            val background: BackgroundInfo,
            val icons: Icons,
            val text: FooterTextTheme
    ) {
        class FooterTextTheme(
                val alpha: Float,
                val color: String
        )
    }

    class Icons(
            val selected: ColorInfo,
            val unselected: ColorInfo
    )

    class BackgroundInfo(
            val color: String,
            val asset: String?,
            val alpha: Float
    )
}
