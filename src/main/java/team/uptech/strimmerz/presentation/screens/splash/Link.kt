/*
 * Maps each legal page the splash screen links to onto its URL string.
 */
package team.uptech.strimmerz.presentation.screens.splash

enum class Link(val url: String) {
    TERMS("https://google.com"),
    PRIVACY_POLICY("https://google.com")
}
