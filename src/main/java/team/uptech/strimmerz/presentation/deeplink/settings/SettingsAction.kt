/*
 * Maps a link to a settings action by substring match, returning null when neither constant occurs
 * in it.
 */
package team.uptech.strimmerz.presentation.deeplink.settings

sealed class SettingsAction {
    object Help : SettingsAction()
    object RateUs : SettingsAction()

    companion object {
        const val HELP_LINK = "app-host.example/app/help"
        const val RATE_US_LINK = "app-host.example/app/rateus"
    }

    object SettingsActionMapper {
        fun fromLink(link: String): SettingsAction? =
                when {
                    // Help is checked first, so a link containing both constants maps to Help.
                    link.contains(HELP_LINK) -> Help
                    link.contains(RATE_US_LINK) -> RateUs
                    else -> null
                }
    }
}
