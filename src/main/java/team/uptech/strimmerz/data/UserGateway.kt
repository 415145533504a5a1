/*
 * Manages the current user's profile, balance and avatar data by combining network calls with a
 * local store that this class creates. At construction it stores the given user and starts
 * listening to socket messages, feeding balance updates into that store. Remote profile fetches
 * are written back through saveUser, which also updates the crash-log device fields and the
 * analytics user id. Most write calls that hit the network return only a success flag and leave
 * local state untouched; saveUserName is the exception.
 */
package team.uptech.strimmerz.data

import com.bugfender.sdk.Bugfender
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.data.api.UserAPI
import team.uptech.strimmerz.data.api.model.mappers.UserMapper
import team.uptech.strimmerz.data.api.model.request.ReferralRequestPayload
import team.uptech.strimmerz.data.api.model.request.ReferralRequestPayloadWrapper
import team.uptech.strimmerz.data.api.model.request.SaveUserNameRequest
import team.uptech.strimmerz.data.api.model.request.SaveUserNameRequestPayload
import team.uptech.strimmerz.data.api.model.request.SetBirthdatePayload
import team.uptech.strimmerz.data.api.model.request.SetBirthdateRequest
import team.uptech.strimmerz.data.api.model.request.SetGenderPayload
import team.uptech.strimmerz.data.api.model.request.SetGenderRequest
import team.uptech.strimmerz.data.api.model.response.SendReferralCodeResponse
import team.uptech.strimmerz.data.local.UserStorage
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.user_events_parsing.UpdateBalanceEvent
import team.uptech.strimmerz.data.user_events_parsing.UserEvent
import team.uptech.strimmerz.data.user_events_parsing.UserEventMapper
import team.uptech.strimmerz.domain.auth.model.SaveUserNameResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.BalanceInfo
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.logError
import java.text.SimpleDateFormat
import java.util.Date

class UserGateway(
    private val userAPI: UserAPI,
    user: User?,
    private val socketConnectionHolder: SocketConnectionHolder
) : UserGatewayInterface {
    /**
     * Created by this class rather than passed in, and every read and write below goes through it.
     */
    private val userStorage = UserStorage()
    init {
        saveUser(user)
        // Messages that the mapper can't turn into a user event come back null and are skipped.
        socketConnectionHolder.socketMessages()
            .subscribeOn(Schedulers.io())
            .subscribe({ message ->
                UserEventMapper.mapToUserEvent(message)?.let {
                    handleUserEvent(it)
                }
            }, { error ->
                logError(this, error)
            })
    }

    private fun handleUserEvent(event: UserEvent) {
        // Only balance updates are acted on; any other event type falls through without effect.
        when(event) {
            is UpdateBalanceEvent -> {
                saveBalance(event.balances)
            }
        }
    }

    /**
     * Formats dates as year-month-day, so 5 March 1990 becomes "1990-03-05". It is declared after
     * init, which works only because init never uses it.
     */
    private val birthdateFormatter = SimpleDateFormat("yyyy-MM-dd")

    override fun saveUserName(userName: String, referralCode: String?): Single<SaveUserNameResult> {
        return userAPI.saveUserName(SaveUserNameRequest(SaveUserNameRequestPayload(userName, referralCode)))
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Local storage is touched only on success. A null returned username is stored as
                // an empty string, and the referral code is stored even when it is null.
                if (it.success) {
                    userStorage.saveUserName(it.username ?: "")
                    userStorage.saveReferralCode(referralCode)
                }
            }.map {
                SaveUserNameResult(it.success, it.msg)
            }
    }

    override fun getUser(): Maybe<User> {
        // Reads only the cached user, with no network call, and is empty when nothing was stored.
        return userStorage.user?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun saveUser(user: User?) {
        if (user != null) {
            Bugfender.setDeviceString("user_id", user.id ?: "")
            Bugfender.setDeviceString("user_name", user.name)
        } else {
            Bugfender.setDeviceString("user_id", "guest")
            Bugfender.setDeviceString("user_name", "guest")
        }
        // This check runs before saveUser overwrites storage, so the id-change event fires only
        // when a non-null id differs from the stored one.
        if (userStorage?.user?.id != user?.id && user?.id != null) {
            AnalyticsWrapper.logUserIdUpdate(user?.id!!)
        }
        userStorage.saveUser(user)
        AnalyticsWrapper.setUserId(user?.id)
    }

    override fun saveBalance(balance: BalanceInfo) {
        userStorage.saveBalance(balance)
    }

    override fun saveAvatar(avatarLink: String) {
        userStorage.saveAvatarLink(avatarLink)
    }

    override fun saveUserReferralCode(referralCode: String) {
        userStorage.saveReferralCode(referralCode)
    }

    override fun sendReferralCode(referralCode: String): Single<SendReferralCodeResponse> {
        // Returns the raw server response and saves nothing locally.
        return userAPI.sendReferralCode(ReferralRequestPayloadWrapper(ReferralRequestPayload(referralCode)))
            .subscribeOn(Schedulers.io())

    }

    override fun getUserProfile(): Single<User> {
        return userAPI.getProfile()
            .doOnSuccess {
                userStorage.saveCanCashout(it.profileData.canCashOut)
            }
            .map {
                UserMapper.toUser(it.profileData)
            }
            .map {
                // keep the locally stored avatar timestamp
                it.copy(avatarUpdatedAt = userStorage?.user?.avatarUpdatedAt)
            }
            .doOnSuccess {
                // Saving here also refreshes the Bugfender fields and the analytics id. The
                // locally stored avatar timestamp survives because the previous step copied it in,
                // and it is null when no user was stored.
                saveUser(it)
            }
            .subscribeOn(Schedulers.io())


    }

    override fun saveBirthdate(date: Date): Single<Boolean> {

        val formattedDate = birthdateFormatter.format(date)
        val payload = SetBirthdatePayload(formattedDate)

       return userAPI.setBirthdate(SetBirthdateRequest(payload))
            .subscribeOn(Schedulers.io())
            .map { resp -> resp.success }
    }

    override fun saveGender(gender: String): Single<Boolean> {

        return userAPI.setGender(SetGenderRequest(
            SetGenderPayload(gender)
        ))
            .subscribeOn(Schedulers.io())
            .map { resp -> resp.success }
    }

    override fun saveAvatarFrameLink(link: String) {
        userStorage.saveAvatarFrameLink(link)
    }

    override fun getUserBalanceUpdates(): Observable<BalanceInfo> {
        return userStorage.getUserBalanceUpdates()
    }

    override fun getUserAvatarUpdates(): Observable<Pair<String, Long>> {
       return userStorage.getUserAvatarUpdates()

    }

    override fun getUserFrameUpdates(): Observable<String> {
        return userStorage.getUserFrameUpdates()

    }

}
