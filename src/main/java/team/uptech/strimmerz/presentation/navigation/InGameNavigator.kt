/*
 * Turns the domain's navigation requests into Android UI actions on the single GameActivity passed
 * in. Text messages and errors become short toasts. Help and rate-us requests hand off to external
 * apps through intents. Generic views and browser links make the activity's fragment container
 * visible and add a tagged fragment to it. Generic pages go through the nav host's NavController
 * with a bundle that carries the view id.
 */
package team.uptech.strimmerz.presentation.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.navigation.NavigationAction.App.GenericPage.Controller.LOBBY
import team.uptech.strimmerz.domain.navigation.NavigationAction.App.GenericPage.Controller.STORE
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.presentation.screens.games.generic.GameGenericTemplateContainerFragment
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewFragment
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.logError

class InGameNavigator(val gameActivity: GameActivity) : NavigatorInterface {
    override fun displayInfo(text: String) {
        Toast.makeText(gameActivity, text, Toast.LENGTH_SHORT).show()
    }
    override fun goToHelp(subject: String, body: String) {
        // NavigationUtils receives the activity, the subject and the body; the trailing lambda
        // only logs an error saying no email app was found, so the user is shown nothing from
        // here.
        NavigationUtils.goToHelp(gameActivity, subject, body) {
            logError(this, Exception("No app found to send an email"))
        }
    }

    override fun openLobby() {
    }

    override fun goToSplash() {
    }

    override fun openGenericPage(
        type: NavigationAction.App.GenericPage.PageType,
        controller: NavigationAction.App.GenericPage.Controller,
        pageId: String,
        viewId: String
    ) {
        // One NavController, looked up from the activity's nav host, serves every branch below.
        val navController: NavController = gameActivity.findNavController(com.ripkord.production.R.id.nav_host_fragment)

        when (type) {

            // PRIMARY pages go straight to a top-level destination and carry only viewId. Every
            // other page type goes to the generic template container and carries both viewId and
            // genericPageId. For example, PRIMARY with STORE and viewId "v1" selects the store tab
            // and then navigates to storeFragment with viewId "v1".
            NavigationAction.App.GenericPage.PageType.PRIMARY -> {

                val bundle = bundleOf(
                    "viewId" to viewId
                )

                // Any controller other than LOBBY or STORE falls through to the profile
                // destination.
                when (controller) {
                    // The bottom navigation item is selected before navigating, so the highlighted
                    // tab matches the destination opened next.
                    LOBBY -> {
                        (gameActivity as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.homeFragment
                        navController.navigate(R.id.homeFragment, bundle)
                    }
                    STORE -> {
                        (gameActivity as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.storeFragment
                        navController.navigate(R.id.storeFragment, bundle)
                    }
                    else -> {
                        (gameActivity as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.profileFragment
                        navController.navigate(R.id.profileFragment, bundle)
                    }
                }
            }

            else -> {

                val bundle = bundleOf(
                    "viewId" to viewId,
                    "genericPageId" to pageId
                )

                // In this branch the tab is switched by clicking its menu item view, and then the
                // generic template container is navigated to with the page bundle, whichever tab
                // was chosen.
                when (controller) {

                    LOBBY -> {
                        (gameActivity as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView)
                            .findViewById<View>(R.id.homeFragment).performClick()

                        navController.navigate(R.id.genericTemplateContainerFragment, bundle)

                    }

                    STORE -> {

                        (gameActivity as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView)
                            .findViewById<View>(R.id.storeFragment).performClick()

                        navController.navigate(R.id.genericTemplateContainerFragment, bundle)

                    }

                    else -> {

                        (gameActivity as HomeActivity).findViewById<BottomNavigationView>(R.id.navigationView)
                            .findViewById<View>(R.id.profileFragment).performClick()

                        navController.navigate(R.id.genericTemplateContainerFragment, bundle)
                    }

                }

            }
        }
    }

    override fun openGenericView(pageId: String) {
        // The container is made visible first because the new fragment is placed inside it.
        val container = gameActivity.findViewById<FrameLayout>(R.id.fragmentContainer)
        container.isVisible = true
        val fragment = GameGenericTemplateContainerFragment()
        // The pageId is stored under the "viewId" key, not under "genericPageId" as in
        // openGenericPage.
        fragment.arguments = Bundle().apply { putString("viewId", pageId) }
        // add keeps any fragment already in the container rather than replacing it. The tag comes
        // from GameActivity so the fragment can be found by tag later. commit schedules the
        // transaction instead of running it at once.
        gameActivity.supportFragmentManager.beginTransaction().add(container.id, fragment, GameActivity.GENERIC_PAGE_FRAGMENT_TAG)
            .commit()

    }

    override fun openShare() {
    }

    override fun openRegisterWithEmail(authed: Boolean) {
    }

    override fun openRegisterWithPhone(authed: Boolean) {

    }

    override fun openUsername() {

    }

    override fun openReferral() {
    }

    override fun openInbox() {
    }

    override fun openCashout() {
    }

    override fun openMedia(mediaId: String, isFromDeepLink: Boolean) {
    }

    override fun openStore() {
    }

    override fun openRateUs(appId: String) {
        try {
            gameActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${appId}")))
        } catch (anfe: ActivityNotFoundException) {
            // Fall back to the web store page when no market app is installed
            gameActivity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${appId}"))
            )
        }
    }

    override fun displayError(errorMessage: String) {
        Toast.makeText(gameActivity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun openBrowser(link: String, isFromDeepLink: Boolean) {
        // Follows the same steps as openGenericView. The link travels under
        // WebViewFragment.LINK_KEY, isFromDeepLink is not read here, and the fragment gets its own
        // web view tag.
        val container = gameActivity.findViewById<FrameLayout>(R.id.fragmentContainer)
        container.isVisible = true
        val webViewFragment = WebViewFragment()
        val bundle = Bundle().apply {
            putString(WebViewFragment.LINK_KEY, link)
        }
        webViewFragment.arguments = bundle

        gameActivity.supportFragmentManager
            .beginTransaction()
            .add(container.id, webViewFragment, GameActivity.WEB_VIEW_FRAGMENT_TAG)
            .commit()
    }
}
