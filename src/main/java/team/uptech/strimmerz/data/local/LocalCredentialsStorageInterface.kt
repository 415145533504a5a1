/*
 * Contract for persisting sign-in values and device identifiers. Each value has a save that writes
 * it and a get that returns it wrapped in a Single, and clean wipes the stored values.
 */
package team.uptech.strimmerz.data.local

import io.reactivex.Single

interface LocalCredentialsStorageInterface {
    fun savePhoneNumber(phoneNumber: String?)
    fun getPhoneNumber(): Single<String>
    fun saveVerificationCode(code: String?)
    fun getVerificationCode(): Single<String>
    fun saveEmail(email: String?)
    fun getEmail(): Single<String>
    fun saveToken(jwt: String?)
    fun getToken(): Single<String>
    fun saveVendorId(jwt: String?)
    fun getVendorId(): Single<String>
    fun saveAdvertisingId(advId: String)
    fun getAdvertisingId(): Single<String>
    fun saveEmailVerificationCode(code: String?)
    fun getEmailVerificationCode() : Single<String>
    fun clean()
}
