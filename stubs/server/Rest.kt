// Stand-in for the show's backend: the REST endpoints, answering from the state in Accounts.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import stubs.server.Accounts.AVATARS
import stubs.server.Accounts.FRAMES
import stubs.server.Accounts.STORE
import stubs.server.Accounts.iso
import stubs.server.Accounts.media
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Rest {
    /** Paths that the app resolves at the host root; everything else is under /api/. */
    private val ROOT = setOf("loginoptions", "loginguest", "getstore", "sendIapReceiptAndroid")
    private val GETS = setOf("view", "balance", "profile", "genericrest", "checkinboxunread", "getallinboxmessages",
        "purchaseavatar", "equipavatar", "purchaseAvatarFrame", "equipAvatarFrame", "avatarFrames", "getstore", "logout")
    private val POSTS = setOf("loginoptions", "loginguest", "login", "registerphone", "verifyphonecode", "registeremail",
        "verifyemailcode", "username", "setBirthdate", "setGender", "readinboxmessage", "cashout", "referral",
        "avatarFrameDetails", "sendIapReceiptAndroid", "isgameinprogress")
    /** Endpoints that need no token. */
    private val OPEN = setOf("loginoptions", "loginguest", "login", "registerphone", "verifyphonecode", "registeremail", "verifyemailcode")
    private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    private val PHONE = Regex("\\+?[0-9][0-9 ()-]{5,19}")
    private val USERNAME = Regex("[A-Za-z0-9_]{3,15}")

    fun json(body: Any, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(BackendStandIn.gson.toJson(body))

    private fun fail(msg: String) = json(mapOf("success" to false, "msg" to msg))

    fun route(method: String, url: HttpUrl, body: String, authorization: String?): MockResponse {
        val path = url.encodedPath()
        when {
            path.startsWith("/media/") || path.startsWith("/static/") -> return Media.serve(path)
            // Swrve's content service hands out the in-app message campaigns; Amplitude's upload is
            // acknowledged as its API does; the rest of the analytics SDKs' traffic is taken and dropped.
            path == "/analytics/swrve/content/api/1/user_content" ->
                return json(BackendStandIn.campaignTrigger?.let { mapOf("campaigns" to inAppCampaigns(it)) } ?: emptyMap<String, Any>())
            // Swrve's identity service links the external user id to the Swrve user id that the SDK
            // sends; without a swrve_id in the answer the SDK takes the call as failed.
            path == "/analytics/swrve/identity/identify" ->
                return json(mapOf("status" to "new_external_id", "swrve_id" to BackendStandIn.parse(body)?.text("swrve_id")))
            path.startsWith("/analytics/amplitude") -> return MockResponse().setBody("success")
            path.startsWith("/analytics/") -> return json(emptyMap<String, Any>())
            path == "/version/android.json" -> return json(mapOf("build" to BackendStandIn.minBuild))
            path == "/" && url.queryParameter("list-type") != null -> return Media.listing(url.queryParameter("prefix") ?: "")
        }
        val name = path.removePrefix("/api/").removePrefix("/")
        val atRoot = !path.startsWith("/api/")
        if ((name !in GETS && name !in POSTS) || atRoot != (name in ROOT)) {
            return json(mapOf("success" to false, "msg" to "No endpoint $path"), 404)
        }
        if (method != (if (name in GETS) "GET" else "POST")) return json(mapOf("success" to false, "msg" to "$method not allowed"), 405)
        val p = if (method == "POST") {
            BackendStandIn.parse(body)?.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject
                ?: return fail("The body must be {\"payload\":{...}}")
        } else JsonObject()
        val token = authorization?.removePrefix("Bearer ")?.trim()
        val bearer = Accounts.byToken(token)
        if (name in OPEN) return open(name, p, bearer)
        val user = bearer ?: return json(mapOf("success" to false, "msg" to "Please sign in again"), 401)
        val id = url.queryParameter("id")
        return when (name) {
            "view" -> Pages.view(url.queryParameter("id"), user)?.let(::json)
                ?: json(mapOf("success" to false, "title" to "", "views" to emptyList<Any>(), "msg" to "No page ${url.queryParameter("id")}"))
            "balance" -> json(mapOf("success" to true, "balances" to Accounts.balances(user, "currencyDisplayAmount"),
                "cashoutEnabled" to Accounts.canCashOut(user)))
            "profile" -> json(mapOf("success" to true, "profileData" to profile(user)))
            "username" -> username(user, p)
            "setBirthdate" -> birthdate(user, p)
            "setGender" -> {
                val gender = p.text("gender")?.lowercase()
                if (gender !in Accounts.GENDERS) return fail("Gender must be one of ${Accounts.GENDERS}")
                val rewarded = user.gender == null
                user.gender = gender
                if (rewarded) Accounts.credit(user, RIPKOINS, Accounts.GENDER_REWARD.toFloat())
                json(mapOf("success" to true, "rewarded" to rewarded))
            }
            "referral" -> {
                val code = p.text("referralCode") ?: return fail("Please enter a referral code")
                Accounts.refer(user, code)?.let(::fail)
                    ?: json(mapOf("success" to true, "msg" to "You got ${Accounts.REFERRAL_REWARD} RipKoins"))
            }
            "genericrest" -> genericRest(user, url)
            "checkinboxunread" -> json(mapOf("success" to true, "unread" to user.inbox.count { !it.read }))
            "getallinboxmessages" -> json(mapOf("success" to true, "messages" to user.inbox.map {
                mapOf("id" to it.id, "status" to if (it.read) "read" else "unread", "sentInfo" to sentInfo(it.sent),
                    "sender" to it.sender, "subject" to it.subject, "contentPreview" to it.content.take(40),
                    "thumbnail" to media("inbox/${it.id.substringAfterLast('-')}.png"))
            }))
            "readinboxmessage" -> {
                val message = user.inbox.firstOrNull { it.id == (p.text("id") ?: p.text("messageId")) }
                    ?: return fail("No such message")
                message.read = true
                json(mapOf("success" to true, "message" to mapOf("id" to message.id, "sentInfo" to sentInfo(message.sent),
                    "sender" to message.sender, "subject" to message.subject, "content" to message.content,
                    "thumbnail" to media("inbox/${message.id.substringAfterLast('-')}.png"))))
            }
            "cashout" -> cashout(user, p)
            "purchaseavatar" -> buy(user, AVATARS.firstOrNull { it.id == id }, user.avatars, "avatars") { user.avatar = it }
            "equipavatar" -> equip(AVATARS.firstOrNull { it.id == id }, user.avatars, "avatars") { user.avatar = it }
            "purchaseAvatarFrame" -> buy(user, FRAMES.firstOrNull { it.id == id }, user.frames, "frames") { user.frame = it }
            "equipAvatarFrame" -> equip(FRAMES.firstOrNull { it.id == id }, user.frames, "frames") { user.frame = it }
            "avatarFrameDetails" -> {
                val frame = FRAMES.firstOrNull { it.id == p.text("frameId") } ?: return fail("No such frame")
                val owned = frame.id in user.frames
                json(mapOf("success" to true, "name" to frame.name, "asset" to media("frames/${frame.id}.png"),
                    "title" to "${frame.name} frame", "description" to "A ${frame.name.lowercase()} frame around your avatar.",
                    "status" to if (owned) "unlocked" else "locked",
                    "unlock" to mapOf("asset" to Accounts.currencyImage(RIPKOINS), "text" to "Unlock for ${frame.price} RipKoins")))
            }
            "avatarFrames" -> json(mapOf("success" to true, "avatar" to Accounts.avatarImage(user),
                "active" to frame(user, FRAMES.first { it.id == user.frame }),
                "sections" to listOf(
                    mapOf("header" to "Your frames", "content" to FRAMES.filter { it.id in user.frames }.map { frame(user, it) }),
                    mapOf("header" to "Shop", "content" to FRAMES.filter { it.id !in user.frames }.map { frame(user, it) }))))
            "getstore" -> json(mapOf("success" to true, "store" to STORE.map {
                mapOf("cost" to it.cost, "coins" to it.coins.toString(), "image" to media("store/${it.identifier}.png"),
                    "banner" to media("banners/${it.identifier}.png"), "identifier" to it.identifier)
            }))
            "sendIapReceiptAndroid" -> receipt(user, p, token)
            "isgameinprogress" -> {
                val gameId = p.text("gameId") ?: return fail("gameId is missing")
                json(mapOf("success" to true, "isGameInProgress" to BackendStandIn.isLive(gameId)))
            }
            "logout" -> {
                Accounts.tokens.remove(token)
                json(mapOf("success" to true))
            }
            else -> fail("Unhandled $name")
        }
    }

    /** The sign-in endpoints: no token needed, a token issued on success. */
    private fun open(name: String, p: JsonObject, bearer: User?): MockResponse {
        return when (name) {
            "loginoptions" -> {
                p.text("advertisingId") ?: return fail("advertisingId is missing")
                val guest = Accounts.users.firstOrNull { it.guest && it.advertisingId == p.text("advertisingId") }
                json(mapOf("success" to true, "buttons" to listOf(
                    button("#1E9B7F", if (guest != null) "Continue as ${guest.username}" else "Play as guest",
                        "https://streamapp.example/app/loginguest"),
                    button("#2563EB", "Sign in with phone", "https://deeplink.example/app/registerphone?authed=false"),
                    button("#7C3AED", "Sign in with e-mail", "https://deeplink.example/app/registeremail?authed=false"))))
            }
            "loginguest" -> {
                val adId = p.text("advertisingId")
                val user = Accounts.users.firstOrNull { adId != null && it.guest && it.advertisingId == adId }
                    ?: Accounts.newUser(null).apply { advertisingId = adId; username = "Guest${1000 + Accounts.users.size}" }
                signedIn(user)
            }
            "login" -> {
                val phone = p.text("phoneNumber")
                val email = p.text("email")
                val user = when {
                    phone != null && p.text("phoneCode") != null ->
                        Accounts.users.firstOrNull { it.phone == phone && it.phoneCode == p.text("phoneCode") }
                    email != null && p.text("emailCode") != null ->
                        Accounts.users.firstOrNull { it.email.equals(email, true) && it.emailCode == p.text("emailCode") }
                    else -> return fail("Phone number and code, or e-mail and code, are missing")
                } ?: return fail("Unknown account or code, please sign in again")
                signedIn(user)
            }
            "registerphone" -> {
                val phone = p.text("phoneNumber")?.takeIf { PHONE.matches(it) } ?: return fail("Please enter a valid phone number")
                if ((p.get("build")?.asInt ?: 0) < BackendStandIn.minBuild) return fail("This version of the app is too old, please update it")
                Accounts.issueCode(phone)
                json(mapOf("success" to true, "msg" to "We sent a code to $phone"))
            }
            "registeremail" -> {
                val email = p.text("email")?.takeIf { EMAIL.matches(it) } ?: return fail("Please enter a valid e-mail address")
                Accounts.issueCode(email.lowercase())
                json(mapOf("success" to true, "msg" to "We sent a code to $email"))
            }
            "verifyphonecode", "verifyemailcode" -> {
                val phoneCall = name == "verifyphonecode"
                val to = (if (phoneCall) p.text("phoneNumber") else p.text("email")?.lowercase())
                    ?: return fail(if (phoneCall) "phoneNumber is missing" else "email is missing")
                val code = p.text("code") ?: return fail("Please enter the code")
                if (Accounts.codes[to] != code) return fail("Wrong code, please check it and try again")
                Accounts.codes.remove(to)
                val user = Accounts.users.firstOrNull { (if (phoneCall) it.phone else it.email) == to }
                    ?: bearer?.takeIf { it.guest } ?: Accounts.newUser(null)
                if (user.guest) user.username = null
                if (phoneCall) { user.phone = to; user.phoneCode = code } else { user.email = to; user.emailCode = code }
                signedIn(user)
            }
            else -> fail("Unhandled $name")
        }
    }

    private fun button(color: String, text: String, link: String) =
        mapOf("buttonColor" to color, "textColor" to "#FFFFFF", "text" to text, "link" to link)

    private fun signedIn(user: User) = json(mapOf("success" to true, "token" to Accounts.issueToken(user),
        "serverTime" to iso(Date()), "username" to user.username, "avatar" to Accounts.avatarImage(user),
        "avatarFrame" to Accounts.frameImage(user), "referralCode" to user.referralCode, "vendorId" to user.vendorId))

    private fun profile(user: User) = mapOf(
        "username" to user.username, "avatar" to Accounts.avatarImage(user), "avatarFrame" to Accounts.frameImage(user),
        "referralCode" to user.referralCode, "balance" to Accounts.display(CASH, user.balances.getValue(CASH)),
        "lives" to Accounts.display(LIFELINES, user.balances.getValue(LIFELINES)), "uid" to user.id,
        "joined" to iso(user.joined), "totalWinnings" to Accounts.display(CASH, user.totalWinnings),
        "gamesPlayed" to user.games.size, "ripkoins" to Accounts.display(RIPKOINS, user.balances.getValue(RIPKOINS)),
        "birthdate" to mapOf("value" to user.birthdate,
            "reward" to if (user.birthdate == null) mapOf("currency" to RIPKOINS, "amount" to "${Accounts.BIRTHDATE_REWARD}") else null),
        "gender" to mapOf("value" to user.gender, "options" to Accounts.GENDERS,
            "reward" to if (user.gender == null) mapOf("currency" to RIPKOINS, "amount" to "${Accounts.GENDER_REWARD}") else null),
        "sections" to listOf(mapOf("header" to "Stats", "rows" to listOf(
            row("Games played", "${user.games.size}", null),
            row("Total winnings", Accounts.display(CASH, user.totalWinnings), null),
            row("Referral code", user.referralCode, "https://deeplink.example/app/share")))),
        "canCashOut" to Accounts.canCashOut(user))

    private fun row(title: String, value: String, link: String?) = mapOf("asset" to media("icons/${title.lowercase().replace(' ', '-')}.png"),
        "link" to link, "title" to title, "value" to value, "background" to "#1F2937", "titleColor" to "#D1D5DB", "valueColor" to "#FFFFFF")

    private fun username(user: User, p: JsonObject): MockResponse {
        val name = p.text("username") ?: return fail("Please enter a username")
        if (!USERNAME.matches(name)) return fail("Use 3 to 15 letters, digits or _")
        if (Accounts.users.any { it !== user && it.username.equals(name, true) }) return fail("$name is taken, please try another")
        p.text("referralCode")?.takeIf { user.referredBy == null }?.let { code -> Accounts.refer(user, code)?.let { return fail(it) } }
        user.username = name
        return json(mapOf("success" to true, "username" to name, "msg" to "Saved"))
    }

    private fun birthdate(user: User, p: JsonObject): MockResponse {
        val text = p.text("birthdate") ?: return fail("birthdate is missing")
        val date = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(text)
        } catch (e: Exception) {
            return fail("birthdate must be yyyy-MM-dd")
        }
        if (date.after(Date())) return fail("That date is in the future")
        val rewarded = user.birthdate == null
        user.birthdate = text
        if (rewarded) Accounts.credit(user, RIPKOINS, Accounts.BIRTHDATE_REWARD.toFloat())
        return json(mapOf("success" to true, "rewarded" to rewarded))
    }

    /** Any link parameters are accepted; action=claimBonus credits the one-time bonus. */
    private fun genericRest(user: User, url: HttpUrl): MockResponse {
        if (url.querySize() == 0) return json(mapOf("success" to false, "error" to "No parameters"))
        if (url.queryParameter("action") != "claimBonus") return json(mapOf("success" to true, "refresh" to false))
        if (user.bonusClaimed) return json(mapOf("success" to false, "error" to "Bonus already claimed"))
        user.bonusClaimed = true
        Accounts.credit(user, RIPKOINS, Accounts.BONUS.toFloat())
        return json(mapOf("success" to true, "refresh" to true))
    }

    private fun cashout(user: User, p: JsonObject): MockResponse {
        val paypal = p.text("paypal")?.takeIf { EMAIL.matches(it) } ?: return fail("Please enter your PayPal e-mail address")
        if (user.guest) return fail("Please register before cashing out")
        val amount = user.balances.getValue(CASH)
        if (!Accounts.canCashOut(user)) return fail("You need at least $1.00 to cash out")
        Accounts.credit(user, CASH, -amount)
        Accounts.notify(user, "Cash-out sent", "${Accounts.display(CASH, amount)} is on its way to $paypal.")
        return json(mapOf("success" to true, "msg" to "${Accounts.display(CASH, amount)} sent to $paypal"))
    }

    private fun message(title: String, description: String) = mapOf("title" to title, "description" to description)

    private fun itemMessage(item: Item, kind: String) = mapOf("createdAt" to iso(Date(0)), "description" to "${item.name} (${kind.dropLast(1)})",
        "group" to kind, "id" to item.id, "image" to media("$kind/${item.id}.png"), "name" to item.name,
        "ripkoins" to item.price, "title" to item.name, "updatedAt" to iso(Date()))

    /** Buys and equips an avatar or frame with RipKoins. */
    private fun buy(user: User, item: Item?, owned: MutableSet<String>, kind: String, equip: (String) -> Unit): MockResponse {
        val error = when {
            item == null -> message("Not found", "No such item")
            item.id in owned -> message("Already yours", "${item.name} is already yours")
            user.balances.getValue(RIPKOINS) < item.price -> message("Not enough RipKoins", "${item.name} costs ${item.price} RipKoins")
            else -> null
        }
        if (error != null || item == null) return json(mapOf("success" to false, "refresh" to false, "msg" to error))
        owned += item.id
        equip(item.id)
        Accounts.credit(user, RIPKOINS, -item.price.toFloat())
        return json(mapOf("success" to true, "refresh" to true, "msg" to itemMessage(item, kind)))
    }

    private fun equip(item: Item?, owned: Set<String>, kind: String, equip: (String) -> Unit): MockResponse {
        if (item == null || item.id !in owned) {
            return json(mapOf("success" to false, "refresh" to false, "msg" to message("Not yours yet", "Buy it first")))
        }
        equip(item.id)
        return json(mapOf("success" to true, "refresh" to true, "msg" to itemMessage(item, kind)))
    }

    private fun frame(user: User, frame: Item) = mapOf("asset" to media("frames/${frame.id}.png"),
        "link" to Pages.itemLink(user, frame, "avatarframe"), "name" to frame.name, "active" to (frame.id == user.frame))

    /** A Play purchase's originalJson: credits the coins once per purchaseToken (status 0; a repeat is -1). */
    private fun receipt(user: User, p: JsonObject, token: String?): MockResponse {
        if (p.text("token") != token) return json(mapOf("success" to false, "status" to 2, "msg" to "The token does not match"))
        val receipt = p.text("receipt")?.let(BackendStandIn::parse)
            ?: return json(mapOf("success" to false, "status" to 1, "msg" to "receipt is not a purchase JSON"))
        val item = STORE.firstOrNull { it.identifier == receipt.text("productId") }
        val purchaseToken = receipt.text("purchaseToken")
        return when {
            item == null || purchaseToken == null || (receipt.get("purchaseState")?.asInt ?: 0) != 0 ->
                json(mapOf("success" to false, "status" to 1, "msg" to "Unknown or unpaid purchase"))
            !Accounts.receipts.add(purchaseToken) -> json(mapOf("success" to true, "status" to -1))
            else -> {
                Accounts.credit(user, RIPKOINS, item.coins.toFloat())
                json(mapOf("success" to true, "status" to 0))
            }
        }
    }

    /** One in-app message (campaign format 2 of Swrve's SDK 7): a plain panel shown on the [trigger] event. */
    private fun inAppCampaigns(trigger: String) = mapOf("version" to 2, "cdn_root" to media(""), "game_data" to emptyMap<String, Any>(),
        "rules" to mapOf("delay_first_message" to 0, "max_messages_per_session" to 99, "min_delay_between_messages" to 0),
        "campaigns" to listOf(mapOf("id" to 70, "start_date" to 0L, "end_date" to 4102444800000L,
            "triggers" to listOf(mapOf("event_name" to trigger, "conditions" to emptyMap<String, Any>())),
            "rules" to mapOf("delay_first_message" to 0, "dismiss_after_views" to 99, "display_order" to "random", "min_delay_between_messages" to 0),
            "messages" to listOf(mapOf("id" to 7001, "name" to "Welcome", "priority" to 1, "template" to mapOf("formats" to listOf(
                mapOf("name" to "Welcome", "language" to "en-US", "orientation" to "portrait", "scale" to 1, "color" to "1F2937",
                    "size" to mapOf("w" to mapOf("value" to 320), "h" to mapOf("value" to 480)),
                    "images" to emptyList<Any>(), "buttons" to emptyList<Any>()))))))))

    private fun sentInfo(date: Date) = SimpleDateFormat("MMM d, HH:mm", Locale.US).format(date)
}
