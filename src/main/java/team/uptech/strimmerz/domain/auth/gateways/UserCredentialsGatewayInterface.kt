/*
 * Stores and exposes the user's credentials, advertising id, vendor id and server time offset.
 * Writes and clear() are synchronous and return nothing, while reads come back as a Single, or as
 * an Observable for credentialsEvents and serverTimeDifference.
 */
package team.uptech.strimmerz.domain.auth.gateways

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import team.uptech.strimmerz.domain.auth.model.UserCredentials

interface UserCredentialsGatewayInterface {
    fun saveUserCredentials(credentials: UserCredentials)
    fun saveAdvertisingId(advId: String)
    fun clear()
    fun credentialsEvents(): Observable<UserCredentials>

    fun getUserCredentials(): Single<UserCredentials>
    fun getAdvertisingId(): Single<String>
    fun getVendorId(): Single<String>
    fun postServerTimeDifference(serverTime: Date?)

    fun serverTimeDifference(): Observable<Long>
}
