/*
 * Turns link strings into navigation commands and runs each one against a NavigatorInterface. The
 * companion's fromLink matches the link against fixed path fragments and builds an App destination
 * (in-app screens) or a Browser action, or returns null. Some destinations are singleton objects;
 * others are classes whose own fromLink reads parameters out of the link. Callers then invoke
 * execute, which calls the one matching navigator method. isForLoggedInOnly is exposed so callers
 * can decide whether an action may run without a logged-in user.
 */
package team.uptech.strimmerz.domain.navigation

import android.net.Uri
import team.uptech.strimmerz.domain.game.flow.model.GameType

/**
 * Every App subclass passes isForLoggedInOnly = true and Browser passes false, so the flag
 * separates in-app screens from external pages; isFromDeepLink is forwarded to the navigator only
 * by Media and Browser.
 */
sealed class NavigationAction(protected val isFromDeepLink: Boolean, public val isForLoggedInOnly: Boolean) {
    abstract fun execute(navigator: NavigatorInterface)

    sealed class App(isFromDeepLink: Boolean, isForLoggedInOnly: Boolean): NavigationAction(isFromDeepLink, isForLoggedInOnly) {
        object Lobby: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openLobby()
            }
        }

        object Share: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openShare()
            }
        }

        object Store: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openStore()
            }
        }

        object Referral: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openReferral()
            }
        }

        object Username: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openUsername()
            }
        }

        class Media (
            val mediaId: String,
            isFromDeepLink: Boolean = false
        ): App(isFromDeepLink = isFromDeepLink, isForLoggedInOnly = true) {

            override fun execute(navigator: NavigatorInterface) {
                navigator.openMedia(mediaId, isFromDeepLink)
            }

            companion object {
                /**
                 * Takes the text after "id=" if present, e.g. "…/media?id=42" gives "42";
                 * otherwise takes the text after the first "id" and drops one character, so
                 * "…/media/id/42" gives "/42" and then "42".
                 */
                fun fromLink(link:String, isFromDeepLink: Boolean = false): Media {
                    // Without "id=", take whatever follows "id" minus one separator character
                    val mediaId = link.substringAfter("id=", "").let {
                        if (it.isBlank()) link.substringAfter("id").substring(1) else it
                    }
                    return Media(mediaId, isFromDeepLink)
                }
            }
        }

        object Inbox: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openInbox()
            }
        }

        class GenericView (
            val pageId: String,
            val gameType: GameType?
        ): App(isFromDeepLink = false, isForLoggedInOnly = true) {

            override fun execute(navigator: NavigatorInterface) {
                navigator.openGenericView(pageId)
            }

            companion object {
                fun fromLink(link: String): GenericView {
                    val uri = Uri.parse(link)
                    // A missing id gives an empty pageId. gameType is set only when a gameType
                    // parameter exists, and its value must parse as an Int before GameType.forId
                    // maps it.
                    val pageId = uri.getQueryParameter("id") ?: ""
                    val gameType = uri.getQueryParameter("gameType")?.let { GameType.forId(it.toInt()) }
                    return GenericView(pageId, gameType)
                }
            }
        }
        class GenericPage (
            val type: PageType,
            val controller: Controller,
            val pageId: String,
            val viewId: String,
            val gameType: GameType?
        ): App(isFromDeepLink = false, isForLoggedInOnly = true) {

            override fun execute(navigator: NavigatorInterface) {
                navigator.openGenericPage(type, controller, pageId, viewId)
            }

            enum class PageType {
                PRIMARY, SECONDARY;

                companion object {
                    /**
                     * Only the exact lowercase "primary" gives PRIMARY; any other value, including
                     * the empty string used for a missing parameter, gives SECONDARY.
                     */
                    fun parse(typeString: String):PageType {
                        return if (typeString == "primary") PRIMARY else SECONDARY
                    }
                }
            }

            enum class Controller {
                LOBBY, STORE, PROFILE;

                companion object {
                    /**
                     * Unrecognised or missing controller values fall back to PROFILE.
                     */
                    fun parse(typeString: String):Controller {
                        return when(typeString) {
                            "lobby" -> LOBBY
                            "store" -> STORE
                            else -> PROFILE
                        }
                    }
                }
            }

            companion object {
                /**
                 * Reads the query parameters type, controller, page, view and gameType; missing
                 * page or view become empty strings, e.g.
                 * "…/app/view?type=primary&controller=store&page=p1" gives PRIMARY, STORE, "p1",
                 * "".
                 */
                fun fromLink(link: String): GenericPage {
                    val uri = Uri.parse(link)
                    val type = PageType.parse(uri.getQueryParameter("type") ?: "")
                    val controller = Controller.parse(uri.getQueryParameter("controller") ?: "")
                    val pageId = uri.getQueryParameter("page") ?: ""
                    val viewId = uri.getQueryParameter("view")  ?: ""
                    val gameType = uri.getQueryParameter("gameType")?.let { GameType.forId(it.toInt()) }
                    return GenericPage(type, controller, pageId, viewId, gameType)
                }
            }
        }

        class RegisterEmail(
            val authed: Boolean
        ): App(isFromDeepLink = false, isForLoggedInOnly = true) {

            override fun execute(navigator: NavigatorInterface) {
                navigator.openRegisterWithEmail(authed)
            }
            companion object {
                fun fromLink(link:String): RegisterEmail {
                    // substringAfter returns the whole link when "authed=" is absent, and
                    // toBoolean is true only for "true" (case-insensitive). So "…?authed=true"
                    // gives true, while "…?authed=true&x=1" or a link with no authed parameter
                    // gives false; authed must be the last parameter.
                    val authed = link.substringAfter("authed=").toBoolean()
                    return RegisterEmail(authed)
                }
            }
        }

        class RegisterPhone(
                val authed: Boolean
        ): App(isFromDeepLink = false, isForLoggedInOnly = true) {

            override fun execute(navigator: NavigatorInterface) {
                navigator.openRegisterWithPhone(authed)
            }
            companion object {
                fun fromLink(link:String): RegisterPhone {
                    // Parsed the same way as RegisterEmail, so the same "authed=true at the end of
                    // the link" rule applies.
                    val authed = link.substringAfter("authed=").toBoolean()
                    return RegisterPhone(authed)
                }
            }
        }

        object Cashout: App(isFromDeepLink = false, isForLoggedInOnly = true) {
            override fun execute(navigator: NavigatorInterface) {
                navigator.openCashout()
            }
        }
    }

    class Browser(val link: String, isFromDeepLink: Boolean = false): NavigationAction(isFromDeepLink, isForLoggedInOnly = false){

        override fun execute(navigator: NavigatorInterface) {
            var linkId = Uri.parse(link).getQueryParameter("id")
            if (linkId == null) linkId = Uri.parse(link).toString()

            navigator.openBrowser(linkId, isFromDeepLink)
        }
    }

    companion object {
        private const val MEDIA_LINK = "deeplink.example/app/media"
        private const val LOBBY_LINK = "deeplink.example/app/lobby"
        private const val INBOX_LINK = "deeplink.example/app/inbox"
        private const val TEMPLATE_PAGE_LINK = "deeplink.example/app/view?type"
        private const val TEMPLATE_VIEW_LINK = "deeplink.example/view"
        private const val WEB_PAGE_LINK = "deeplink.example/app/web"
        private const val SHARE_LINK = "deeplink.example/app/share"
        private const val STORE_LINK = "deeplink.example/app/store"
        private const val REFERRAL_LINK = "deeplink.example/app/referral"
        private const val USERNAME_LINK = "deeplink.example/app/setusername"
        private const val REGISTER_EMAIL_LINK = "deeplink.example/app/registeremail"
        private const val REGISTER_PHONE_LINK = "deeplink.example/app/registerphone"
        private const val CASHOUT_LINK = "deeplink.example/app/cashout"

        /**
         * Uses substring matching, so any scheme, host prefix or trailing parameters are accepted.
         * The when takes the first fragment found, so the order of the cases decides which action
         * wins if a link contains more than one fragment. isFromDeepLink only reaches the Media
         * and Browser actions.
         */
        fun fromLink(link: String, isFromDeepLink: Boolean = false): NavigationAction? {
            var action: NavigationAction? = null
            link.let {
                when {
                    it.contains(LOBBY_LINK) -> action = App.Lobby
                    it.contains(SHARE_LINK) -> action = App.Share
                    it.contains(STORE_LINK) -> action = App.Store
                    it.contains(MEDIA_LINK) -> action = App.Media.fromLink(it, isFromDeepLink)
                    it.contains(INBOX_LINK) -> action = App.Inbox
                    it.contains(TEMPLATE_PAGE_LINK) -> action = App.GenericPage.fromLink(it)
                    it.contains(TEMPLATE_VIEW_LINK) -> action = App.GenericView.fromLink(it)
                    it.contains(WEB_PAGE_LINK) -> action = Browser(it, isFromDeepLink)
                    it.contains(REFERRAL_LINK) -> action = App.Referral
                    it.contains(USERNAME_LINK) -> action = App.Username
                    it.contains(REGISTER_EMAIL_LINK) -> action = App.RegisterEmail.fromLink(it)
                    it.contains(REGISTER_PHONE_LINK) -> action = App.RegisterPhone.fromLink(it)
                    it.contains(CASHOUT_LINK) -> action = App.Cashout
                }
            }
            // Still null when no fragment matched, so callers must handle unknown links.
            return action
        }
    }
}
