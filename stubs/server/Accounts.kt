// Stand-in for the show's backend: users, codes, tokens, balances, purchases and inboxes, in memory.
package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.random.Random

/** Currency type ids as the app reads them (CurrencyType.fromId). */
const val CASH = 0
const val LIFELINES = 1
const val RIPKOINS = 2

class Item(val id: String, val name: String, val price: Int)

class StoreItem(val identifier: String, val cost: String, val coins: Int)

class InboxMessage(val id: String, val sender: String, val subject: String, val content: String) {
    val sent = Date()
    var read = false
}

class User(val id: String, var vendorId: String) {
    var phone: String? = null
    var phoneCode: String? = null
    var email: String? = null
    var emailCode: String? = null
    var advertisingId: String? = null
    var username: String? = null
    val referralCode = (1..6).map { ('A'..'Z').random() }.joinToString("")
    var referredBy: String? = null
    val joined = Date()
    val balances = mutableMapOf(CASH to 5f, LIFELINES to 1f, RIPKOINS to 300f)
    var totalWinnings = 5f
    val avatars = mutableSetOf("a1", "a2")
    var avatar = "a1"
    val frames = mutableSetOf("f1")
    var frame = "f1"
    var birthdate: String? = null
    var gender: String? = null
    val games = mutableSetOf<String>()
    var bonusClaimed = false
    val inbox = mutableListOf(
        InboxMessage("$id-1", "The Show", "Welcome!", "Thanks for joining. Shows start every evening: tap Join when one goes live."),
        InboxMessage("$id-2", "The Show", "How to play", "Answer each question before the timer runs out. Lifelines keep you in the game."),
        InboxMessage("$id-3", "The Show", "A gift for you", "Set your birthdate in your profile to get 100 RipKoins.")
    )
    val guest get() = phone == null && email == null
}

/** Everything the backend remembers; reset by [BackendStandIn.shutdown]. */
object Accounts {
    val AVATARS = listOf(Item("a1", "Rookie", 0), Item("a2", "Ace", 0), Item("a3", "Star", 150), Item("a4", "Legend", 400))
    val FRAMES = listOf(Item("f1", "Plain", 0), Item("f2", "Silver", 200), Item("f3", "Gold", 500))
    val STORE = listOf(StoreItem("coins_100", "$0.99", 100), StoreItem("coins_550", "$4.99", 550), StoreItem("coins_1200", "$9.99", 1200))
    val GENDERS = listOf("female", "male", "other")
    const val BIRTHDATE_REWARD = 100
    const val GENDER_REWARD = 50
    const val REFERRAL_REWARD = 100
    const val BONUS = 50

    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, User>()
    val codes = mutableMapOf<String, String>()
    val receipts = mutableSetOf<String>()

    fun reset() {
        users.clear(); tokens.clear(); codes.clear(); receipts.clear()
    }

    fun byToken(token: String?): User? = token?.let { tokens[it] }

    fun newUser(vendorId: String?): User =
        User(UUID.randomUUID().toString(), vendorId ?: UUID.randomUUID().toString()).also { users += it }

    fun issueToken(user: User): String {
        val token = "tok-${UUID.randomUUID()}"
        tokens[token] = user
        return token
    }

    /** A 6-digit code, sent (printed) to [to] as an SMS or e-mail would be. */
    fun issueCode(to: String): String {
        val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
        codes[to] = code
        BackendStandIn.log("code for $to: $code")
        return code
    }

    fun media(path: String) = "${BackendStandIn.base}/media/$path"
    fun avatarImage(user: User) = media("avatars/${user.avatar}.png")
    fun frameImage(user: User) = media("frames/${user.frame}.png")
    fun currencyImage(type: Int) = media("currency/${listOf("cash", "lifelines", "ripkoins")[type]}.png")

    fun display(type: Int, amount: Float) = if (type == CASH) String.format(Locale.US, "$%.2f", amount) else amount.toInt().toString()

    fun canCashOut(user: User) = !user.guest && user.balances.getValue(CASH) >= 1f

    /** Balance rows; [displayKey] differs: REST says currencyDisplayAmount, socket and templates displayCurrencyAmount. */
    fun balances(user: User, displayKey: String) = user.balances.map { (type, amount) ->
        mapOf(displayKey to display(type, amount), "currencyType" to type, "currencyImage" to currencyImage(type), "currencyAmount" to amount)
    }

    /** Changes a balance and tells the user's open sockets (updateWalletBalance). */
    fun credit(user: User, type: Int, amount: Float) {
        user.balances[type] = user.balances.getValue(type) + amount
        BackendStandIn.sendTo(user, BackendStandIn.gson.toJson(mapOf("type" to "updateWalletBalance",
            "payload" to mapOf("balances" to balances(user, "displayCurrencyAmount"), "canCashOut" to canCashOut(user)))))
    }

    fun notify(user: User, subject: String, content: String) {
        user.inbox.add(0, InboxMessage("${user.id}-${user.inbox.size + 1}", "The Show", subject, content))
    }

    /** Applies another user's referral code; returns an error text or null. */
    fun refer(user: User, code: String): String? {
        val referrer = users.firstOrNull { it.referralCode.equals(code, ignoreCase = true) }
        return when {
            user.referredBy != null -> "You have already used a referral code"
            referrer == null -> "Unknown referral code $code"
            referrer === user -> "That is your own referral code"
            else -> {
                user.referredBy = referrer.referralCode
                credit(user, RIPKOINS, REFERRAL_REWARD.toFloat())
                credit(referrer, RIPKOINS, REFERRAL_REWARD.toFloat())
                notify(referrer, "A friend joined", "${user.username ?: "A friend"} used your code: $REFERRAL_REWARD RipKoins for you.")
                null
            }
        }
    }

    fun iso(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
