/*
 * Declares the user operations that the domain layer depends on. Remote calls return RxJava Single
 * or Maybe, local save methods return nothing, and Observable streams deliver frame, avatar and
 * balance updates. SendReferralCodeUseCase calls sendReferralCode first and calls
 * saveUserReferralCode only after a successful response.
 */
package team.uptech.strimmerz.domain.user.gateways

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import team.uptech.strimmerz.data.api.model.response.SendReferralCodeResponse
import team.uptech.strimmerz.domain.auth.model.SaveUserNameResult
import team.uptech.strimmerz.domain.user.model.BalanceInfo
import team.uptech.strimmerz.domain.user.model.User

interface UserGatewayInterface {

    fun getUserProfile(): Single<User>

    fun saveUser(user: User?)

    fun getUser(): Maybe<User>

    /**
     * referralCode is nullable, so a user name can be saved without a referral code.
     */
    fun saveUserName(userName: String, referralCode: String?): Single<SaveUserNameResult>

    fun saveAvatarFrameLink(link: String)

    fun saveUserReferralCode(referralCode: String)

    fun saveAvatar(image: String)

    fun saveBalance(balance: BalanceInfo)

    fun getUserFrameUpdates(): Observable<String>

    fun getUserAvatarUpdates(): Observable<Pair<String, Long>>

    fun getUserBalanceUpdates(): Observable<BalanceInfo>

    fun saveGender(gender: String): Single<Boolean>

    fun saveBirthdate(date: Date): Single<Boolean>

    fun sendReferralCode(referralCode: String): Single<SendReferralCodeResponse>

}
