/*
 * Groups the colour and asset settings that style a page's background, category bar, footer and
 * header. Colours are strings paired with a float alpha, and backgrounds can add an optional
 * asset. The nested classes only hold values and have no logic.
 */
package team.uptech.strimmerz.domain.home.model

class Theme(val background: BackgroundInfo,
            val categoryBar: CategoryBar,
            val footer: Footer,
            val header: Header) {

    class Icons(val selected: ColorInfo,
                val unselected: ColorInfo)

    class BackgroundInfo(val color: String,
                         val asset: String?,
                         val alpha: Float)

    class Footer(val background: BackgroundInfo,
                 val icons: Icons,
                 val text: FooterTextTheme) {

        class FooterTextTheme(val alpha: Float,
                              val color: String)
    }

    class CategoryBar(val font: String?,
                      val selected: State,
                      val unselected: State) {

        /**
         * Either colour may be null, which leaves that part of the state unset.
         */
        class State(val text: ColorInfo?,
                    val background: ColorInfo?)
    }

    class ColorInfo(val color: String, val alpha: Float)

    class Header(val background: BackgroundInfo,
                 val icons: HeaderIcons,
                 val text: ColorInfo)

    class HeaderIcons(val alpha: Float,
                      val color: String)

}
