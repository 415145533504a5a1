/*
 * Turns app links into actions through NavigationAction.fromLink and runs each against a navigator
 * that writes its calls as text, such as openMedia(m7,true). Query values, path segments and the
 * fromDeepLink flag all show up as the arguments of that one recorded call.
 */
package team.uptech.strimmerz.domain.navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.presentation.recordingNavigator

/** Each family of app links, as NavigationAction.fromLink reads it and runs it. Robolectric: android.net.Uri. */
@RunWith(RobolectricTestRunner::class)
class NavigationActionTest {

    /**
     * The fromDeepLink flag defaults to false, so most cases check links opened from inside the
     * app.
     */
    private fun open(link: String, fromDeepLink: Boolean = false): String {
        val calls = mutableListOf<String>()
        // fromLink returns a nullable action; !! makes an unmapped link fail here, and single()
        // throws unless the action made exactly one navigator call.
        NavigationAction.fromLink(link, fromDeepLink)!!.execute(recordingNavigator(calls))
        return calls.single()
    }

    @Test
    fun screenLinksOpenTheirScreens() {
        val base = "https://deeplink.example/app/"
        assertEquals("openLobby()", open(base + "lobby"))
        assertEquals("openStore()", open(base + "store"))
        assertEquals("openInbox()", open(base + "inbox"))
        assertEquals("openShare()", open(base + "share"))
        assertEquals("openReferral()", open(base + "referral"))
        assertEquals("openUsername()", open(base + "setusername"))
        assertEquals("openCashout()", open(base + "cashout"))
    }

    @Test
    fun registerLinksCarryTheAuthedFlag() {
        // A missing authed parameter is passed as false.
        assertEquals("openRegisterWithEmail(true)", open("https://deeplink.example/app/registeremail?authed=true"))
        assertEquals("openRegisterWithPhone(false)", open("https://deeplink.example/app/registerphone"))
    }

    @Test
    fun mediaLinkTakesTheIdAndWhetherItCameFromOutside() {
        assertEquals("openMedia(m7,true)", open("https://deeplink.example/app/media?id=m7", fromDeepLink = true))
        // The id can also come from the path segment that follows id.
        assertEquals("openMedia(m8,false)", open("https://deeplink.example/app/media/id/m8"))
    }

    @Test
    fun viewLinksOpenPagesByTypeControllerPageAndView() {
        assertEquals("openGenericPage(PRIMARY,STORE,p1,v2)",
            open("https://deeplink.example/app/view?type=primary&controller=store&page=p1&view=v2"))
        // Query values map to upper-case names: controller x gives PROFILE, and a missing page and
        // view are passed as empty strings.
        assertEquals("openGenericPage(SECONDARY,PROFILE,,)", open("https://deeplink.example/app/view?type=secondary&controller=x"))
        // A view link without the app segment opens a single view by its id.
        assertEquals("openGenericView(page9)", open("https://deeplink.example/view?id=page9"))
    }

    @Test
    fun webLinkOpensItsDecodedIdOrElseItself() {
        assertEquals("openBrowser(https://help.example/faq?a=1,true)",
            open("https://deeplink.example/app/web?id=https%3A%2F%2Fhelp.example%2Ffaq%3Fa%3D1", fromDeepLink = true))
        assertEquals("openBrowser(https://deeplink.example/app/web,false)", open("https://deeplink.example/app/web"))
    }

    @Test
    fun unknownLinkIsNoNavigation() { assertNull(NavigationAction.fromLink("https://streamapp.example/app/loginguest")) }
}
