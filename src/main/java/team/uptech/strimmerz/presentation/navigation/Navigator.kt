/*
 * Turns the navigation requests of NavigatorInterface into Android screen changes, using only the
 * Context passed in at construction. Most requests start an activity, and data goes over as intent
 * extras. HomeActivity is reused for several sections, and a "navigationType" extra holding a
 * NavigationItem says which section to show. The generic view and page requests instead drive the
 * Navigation component of the current activity. Those two require the context to be an Activity
 * that hosts nav_host_fragment, and generic pages also require it to be a HomeActivity; otherwise
 * the cast throws ClassCastException. Errors and info are shown as short toasts.
 */
package team.uptech.strimmerz.presentation.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.jetbrains.anko.intentFor
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.screens.auth.AuthActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.lobby.NavigationItem
import team.uptech.strimmerz.presentation.screens.media.MediaActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewFragment
import team.uptech.strimmerz.utils.logError
import team.uptech.strimmerz.utils.NavigationUtils

class Navigator(private val context: Context) : NavigatorInterface {

    override fun openLobby() {
        // NEW_TASK with CLEAR_TASK finishes every activity already in the task, so the lobby
        // becomes the only screen and Back leaves the app rather than returning to an earlier
        // flow.
        context.startActivity(context.intentFor<HomeActivity>().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun openMedia(mediaId: String, isFromDeepLink: Boolean) {
        // The receiving activity must read the same "mediaId" and "isFromDeepLink" extra keys.
        context.startActivity(context.intentFor<MediaActivity>("mediaId" to mediaId, "isFromDeepLink" to isFromDeepLink))
    }

    override fun openBrowser(link: String, isFromDeepLink: Boolean) {
        context.startActivity(context.intentFor<WebViewActivity>(WebViewFragment.LINK_KEY to link, WebViewFragment.IS_FROM_DEEP_LINK to isFromDeepLink))
    }

    override fun openShare() {
        // Share, store, referral, inbox, username and cashout all start HomeActivity and differ
        // only in the NavigationItem put under "navigationType".
        context.startActivity(context.intentFor<HomeActivity>("navigationType" to NavigationItem.SHARE))
    }

    override fun openStore() {
        context.startActivity(context.intentFor<HomeActivity>("navigationType" to NavigationItem.STORE))
    }

    override fun openReferral() {
        context.startActivity(context.intentFor<HomeActivity>("navigationType" to NavigationItem.REFERRAL))
    }

    override fun openInbox() {
        context.startActivity(context.intentFor<HomeActivity>("navigationType" to NavigationItem.INBOX))
    }

    override fun displayError(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun displayInfo(text: String) {
        // Behaves the same as displayError; only the meaning of the text differs.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun openGenericView(pageId: String) {
        val bundle = Bundle()
        // Only "viewId" is set here, and it carries the pageId argument; no "genericPageId" key is
        // added, unlike non-primary generic pages.
        bundle.putString("viewId", pageId)
        (context as Activity).findNavController(com.ripkord.production.R.id.nav_host_fragment).navigate(R.id.genericTemplateContainerFragment, bundle)
    }

    /**
     * Picks the tab from controller and the destination from type. For example, a non-primary type
     * with controller STORE, pageId "p" and viewId "v" builds the bundle {viewId=v,
     * genericPageId=p}. It taps the store tab and then pushes the generic template container with
     * that bundle.
     */
    override fun openGenericPage(type: NavigationAction.App.GenericPage.PageType, controller: NavigationAction.App.GenericPage.Controller, pageId: String, viewId: String) {
        val bundle = Bundle()
        val navController = (context as Activity).findNavController(com.ripkord.production.R.id.nav_host_fragment)
        when (type) {
            NavigationAction.App.GenericPage.PageType.PRIMARY -> {
                // Primary pages switch the bottom tab and open its root screen
                bundle.putString("viewId", viewId)
                // The else branch sends every controller other than LOBBY and STORE to the profile
                // tab.
                when (controller) {
                    NavigationAction.App.GenericPage.Controller.LOBBY -> {
                        (context as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.homeFragment
                        navController.navigate(R.id.homeFragment, bundle)
                    }
                    NavigationAction.App.GenericPage.Controller.STORE -> {
                        (context as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.storeFragment
                        navController.navigate(R.id.storeFragment, bundle)
                    }
                    else -> {
                        (context as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.profileFragment
                        navController.navigate(R.id.profileFragment, bundle)
                    }
                }
            }
            else -> {
                bundle.putString("viewId", viewId)
                bundle.putString("genericPageId", pageId)
                when (controller) {
                    NavigationAction.App.GenericPage.Controller.LOBBY -> {
                        val menu = (context as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView)
                        // Clicking the tab's item view simulates a user tap, so the tab switch
                        // happens before the generic container is pushed.
                        menu.findViewById<View>(R.id.homeFragment).performClick()
                        navController.navigate(R.id.genericTemplateContainerFragment, bundle)
                    }
                    NavigationAction.App.GenericPage.Controller.STORE -> {
                        val menu = (context as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView)
                        menu.findViewById<View>(R.id.storeFragment).performClick()
                        navController.navigate(R.id.genericTemplateContainerFragment, bundle)
                    }
                    else -> {
                        val menu = (context as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView)
                        menu.findViewById<View>(R.id.profileFragment).performClick()
                        navController.navigate(R.id.genericTemplateContainerFragment, bundle)
                    }
                }
            }
        }
    }

    override fun openUsername() {
        context.startActivity(context.intentFor<HomeActivity>("navigationType" to NavigationItem.USERNAME))
    }

    override fun openRegisterWithEmail(authed: Boolean) {
        // "auth_type_key" tells AuthActivity which registration flow to show, "email_auth" here
        // and "phone_auth" below. "authed_key" passes on whether the user is already signed in.
        context.startActivity(context.intentFor<AuthActivity>("auth_type_key" to "email_auth", "authed_key" to authed))
    }

    override fun openRegisterWithPhone(authed: Boolean) {
        context.startActivity(context.intentFor<AuthActivity>("auth_type_key" to "phone_auth", "authed_key" to authed))
    }

    override fun openCashout() {
        context.startActivity(context.intentFor<HomeActivity>("navigationType" to NavigationItem.CASHOUT))
    }

    override fun goToSplash() {
        NavigationUtils.goToSplash(context)
    }

    override fun goToHelp(subject: String, body: String) {
        // The callback records an error saying no email app was found; NavigationUtils decides
        // when to call it.
        NavigationUtils.goToHelp(context, subject, body) {
            logError(Exception("No app found to send an email"))
        }
    }

    override fun openRateUs(appId: String) {
        // The market scheme opens the app store app directly. If no installed app handles it,
        // startActivity throws ActivityNotFoundException, and the same details page is opened as
        // an https web page instead.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
        }
    }
}
