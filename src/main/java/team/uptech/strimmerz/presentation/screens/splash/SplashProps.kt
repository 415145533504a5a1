package team.uptech.strimmerz.presentation.screens.splash

/**
 * Button list and enabled flag that the view renders together.
 */
data class SplashProps(
        val buttons: List<Button>,
        val buttonsEnabled: Boolean
)
