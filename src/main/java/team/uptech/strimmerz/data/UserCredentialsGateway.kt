/*
 * Keeps the user's credentials in local storage and exposes them both as one-shot reads and as a
 * stream of changes. On construction the stored values are read once and pushed into the stream,
 * and each later save writes storage first and then emits. It also holds the offset between the
 * device and server clocks, and passes advertising and vendor id calls straight to storage.
 */
package team.uptech.strimmerz.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function6
import io.reactivex.subjects.BehaviorSubject
import team.uptech.strimmerz.data.local.LocalCredentialsStorageInterface
import team.uptech.strimmerz.domain.auth.gateways.UserCredentialsGatewayInterface
import team.uptech.strimmerz.domain.auth.model.UserCredentials
import team.uptech.strimmerz.utils.logError
import java.util.Date

class UserCredentialsGateway(
    private val localStorage: LocalCredentialsStorageInterface,
    private val deviceInfoProvider: DeviceInfoProviderInterface
) : UserCredentialsGatewayInterface {

    /**
     * BehaviorSubject, so a subscriber that arrives late still gets the most recent credentials.
     */
    private val credentialsEvents = BehaviorSubject.create<UserCredentials>()
    private val serverTimeDifference = BehaviorSubject.createDefault<Long>(0)


    init {
        // If any of the six stored values fails to load, zip fails as a whole, the error is only
        // logged, and the stream stays empty until a save.
        getUserCredentials()
            .subscribe({ userCreds ->
                credentialsEvents.onNext(userCreds)
            }, { error ->
                logError(this, error)
            })
    }

    override fun saveUserCredentials(credentials: UserCredentials) {
        localStorage.savePhoneNumber(credentials.phoneNumber)
        localStorage.saveVerificationCode(credentials.phoneVerificationCode)
        localStorage.saveEmail(credentials.email)
        localStorage.saveEmailVerificationCode(credentials.emailVerificationCode)
        localStorage.saveToken(credentials.jwt)
        localStorage.saveVendorId(credentials.vendorId)
        credentialsEvents.onNext(credentials)
    }

    override fun getUserCredentials(): Single<UserCredentials> {
        return Single.zip(
            localStorage.getPhoneNumber(),
            localStorage.getVerificationCode(),
            localStorage.getEmail(),
            localStorage.getEmailVerificationCode(),
            localStorage.getToken(),
            localStorage.getVendorId(),
            Function6 { phone: String, code: String, email: String, emCode: String, jwt: String, id: String ->
                UserCredentials(
                    phone,
                    code,
                    email,
                    emCode,
                    jwt,
                    id
                )
            }
        )

    }

    override fun getVendorId(): Single<String> {
        return localStorage.getVendorId()

    }

    override fun postServerTimeDifference(serverTime: Date?) {
        // Device time minus server time: a device at 10 000 ms and a server at 9 400 ms gives 600,
        // and a null server time gives roughly 0.
        serverTimeDifference.onNext(Date().time - (serverTime ?: Date()).time)
    }

    override fun getAdvertisingId(): Single<String> {
        return localStorage.getAdvertisingId()

    }

    override fun saveAdvertisingId(advId: String) {
        localStorage.saveAdvertisingId(advId)
    }

    override fun clear() {
        // Only storage is wiped; both subjects keep their last values.
        localStorage.clean()
    }

    override fun credentialsEvents(): Observable<UserCredentials> {
        return credentialsEvents

    }

    override fun serverTimeDifference(): Observable<Long> {
        return serverTimeDifference

    }
}
