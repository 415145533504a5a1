/*
 * Declares the screen and dialog operations that navigation is carried out through.
 * NavigationAction.execute calls the open methods. displayError, displayInfo, goToSplash, goToHelp
 * and openRateUs are not reached through NavigationAction.
 */
package team.uptech.strimmerz.domain.navigation

interface NavigatorInterface {
    fun openLobby()

    fun openShare()

    fun openStore()

    fun openMedia(mediaId: String, isFromDeepLink: Boolean)

    fun displayError(errorMessage: String)

    fun displayInfo(text: String)

    fun goToSplash()

    fun goToHelp(subject: String, body: String)

    fun openRateUs(appId: String)

    fun openInbox()

    /**
     * Receives the parsed GenericPage values; the page's gameType is not passed on.
     */
    fun openGenericPage(
            type: NavigationAction.App.GenericPage.PageType,
            controller: NavigationAction.App.GenericPage.Controller,
            pageId: String,
            viewId: String
    )

    fun openGenericView(pageId: String)

    fun openBrowser(link: String, isFromDeepLink: Boolean)
    fun openReferral()
    fun openUsername()
    fun openRegisterWithEmail(authed: Boolean)
    fun openRegisterWithPhone(authed: Boolean)
    fun openCashout()
}
