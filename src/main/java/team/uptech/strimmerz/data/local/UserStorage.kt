/*
 * Keeps the signed-in user and their balances in memory and pushes changes to observers through
 * three BehaviorSubjects: one for the balance, one for the avatar link with its timestamp and one
 * for the avatar frame. saveUser and saveBalance keep the user's own balance fields and the
 * balance list in step, each filling one from the other, and both emit on the balance stream. New
 * subscribers get the latest emitted value at once. saveCanCashout, saveUserName and
 * saveReferralCode change state without emitting, and the user setters do nothing while no user is
 * stored.
 */
package team.uptech.strimmerz.data.local

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import team.uptech.strimmerz.domain.user.model.Balance
import team.uptech.strimmerz.domain.user.model.BalanceInfo
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.ifNull
import team.uptech.strimmerz.utils.logDebug

class UserStorage {
    var user: User? = null
        private set
    private var balanceInfo: BalanceInfo? = null
    /**
     * Emits on every saveUser and saveBalance call; a null user sends BalanceInfo.EMPTY rather
     * than nothing.
     */
    private val userBalanceSubject = BehaviorSubject.create<BalanceInfo>()
    private val userAvatarSubject = BehaviorSubject.create<Pair<String, Long>>()
    private val userFrameSubject = BehaviorSubject.create<String>()

    fun saveUser(user: User?) {
        // Without a stored avatar timestamp, stamp the incoming user with the current time
        ifNull(this.user?.avatarUpdatedAt) {
            // The incoming object is changed in place; when a timestamp is already stored, the
            // incoming user keeps whatever value it carries.
            user?.avatarUpdatedAt = Date().time
        }

        this.user = user
        logDebug("BILLING_TAG", "User saved, previous balance: ${this.user?.ripkoins} current balance ${user?.ripkoins}")
        if (user != null) {
            // Existing entries keep their other fields and only take new values from the user; a
            // currency not yet known gets a zero second value and no extra currency data.
            val ripkoins = balanceInfo?.balances?.find { it.currency.type == CurrencyType.RIPKOINS }?.copy(value = user.ripkoins) ?: Balance(user.ripkoins,0f, Currency(CurrencyType.RIPKOINS, null))
            val cash = balanceInfo?.balances?.find { it.currency.type == CurrencyType.CASH }?.copy(value = user.balance ?: "") ?: Balance(user.balance ?: "", 0f, Currency(CurrencyType.CASH, null))
            val lifelines = balanceInfo?.balances?.find { it.currency.type == CurrencyType.LIFELINES }?.copy(value = user.lives) ?: Balance(user.lives, 0f, Currency(CurrencyType.LIFELINES, null))
            val pocketwatchPoints = balanceInfo?.balances?.find { it.currency.type == CurrencyType.POCKETWATCH_POINTS }
            // The order is cash, ripkoins, lifelines, then pocketwatch points only when the
            // earlier balance held them; any other currency in the earlier list is dropped.
            val list = mutableListOf(cash, ripkoins, lifelines)
            if (pocketwatchPoints != null) {
                list.add(pocketwatchPoints)
            }
            // canCashout carries over from the earlier state, and is false when there was none.
            balanceInfo = BalanceInfo(list, balanceInfo?.canCashout ?: false)

            userBalanceSubject.onNext(balanceInfo!!)
        } else {
            balanceInfo = null
            userBalanceSubject.onNext(BalanceInfo.EMPTY)
        }

        userAvatarSubject.onNext(Pair(user?.avatarLink ?: "", user?.avatarUpdatedAt ?: 0))
        userFrameSubject.onNext(user?.avatarFrame ?: "")
    }

    fun saveBalance(balance: BalanceInfo) {
        balanceInfo = balance
        // Stays null when no user is stored; otherwise the user's balance fields are taken from
        // the new list.
        user = user?.copy(balance = balance.cash(), lives = balance.lifelines(), ripkoins = balance.ripkoins())
        userBalanceSubject.onNext(balanceInfo!!)
    }

    fun saveCanCashout(canCashout: Boolean) {
        // Nothing is emitted here; saveUser carries the flag into its next emission, while
        // saveBalance replaces it with the flag from its own argument.
        balanceInfo = balanceInfo?.copy(canCashout = canCashout) ?: BalanceInfo(emptyList(), canCashout)
    }

    fun saveUserName(userName: String) {
        user?.name = userName
    }

    fun getUserBalanceUpdates(): Observable<BalanceInfo> {
        return userBalanceSubject
    }

    fun saveReferralCode(code: String?) {
        user?.referralCode = code
    }

    fun saveAvatarLink(link: String?) {
        user?.avatarLink = link
        user?.avatarUpdatedAt = Date().time
        // With no user stored, this still emits an empty link and zero time.
        userAvatarSubject.onNext(Pair(user?.avatarLink ?: "", user?.avatarUpdatedAt ?: 0))
    }

    fun saveAvatarFrameLink(link: String?) {
        user?.avatarFrame = link
        userFrameSubject.onNext(user?.avatarFrame ?: "")
    }

    fun getUserAvatarUpdates(): Observable<Pair<String, Long>> {
        return userAvatarSubject
    }

    fun getUserFrameUpdates(): Observable<String> {
        return userFrameSubject
    }
}
