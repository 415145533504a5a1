/*
 * Stores credentials, identifiers and a first-open flag in one SharedPreferences file, serving
 * both the credentials storage and the session gateway interfaces. Writes use apply, so they
 * finish on disk asynchronously. Reads return the in-memory value at once, wrapped in Single.just,
 * with an empty string when a key is absent.
 */
package team.uptech.strimmerz.data.local

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Single
import team.uptech.strimmerz.domain.session.SessionGatewayInterface

class StrimmerzPreferences(context: Context) : LocalCredentialsStorageInterface,
    SessionGatewayInterface {

    /**
     * Mode 0 is Context.MODE_PRIVATE, and every key below lives in this one file.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)

    override fun savePhoneNumber(phoneNumber: String?) {
        // Passing null to putString removes the key, so a later getPhoneNumber emits the empty
        // default; the other nullable saves behave the same.
        prefs.edit().putString(PHONE_NUMBER_KEY, phoneNumber).apply()
    }

    override fun getPhoneNumber(): Single<String> {
        // The value is read when this method is called, not when the returned Single is
        // subscribed.
        return Single.just(prefs.getString(PHONE_NUMBER_KEY, ""))
    }

    override fun saveVerificationCode(code: String?) {
        prefs.edit().putString(VERIFICATION_CODE_KEY, code).apply()
    }

    override fun getVerificationCode(): Single<String> {
        return Single.just(prefs.getString(VERIFICATION_CODE_KEY, ""))
    }

    override fun saveEmail(email: String?) {
        prefs.edit().putString(EMAIL_KEY, email).apply()
    }

    override fun getEmail(): Single<String> {
        return Single.just(prefs.getString(EMAIL_KEY, ""))
    }


    override fun saveToken(jwt: String?) {
        prefs.edit().putString(TOKEN_KEY, jwt).apply()
    }

    override fun getToken(): Single<String> {
        return Single.just(prefs.getString(TOKEN_KEY, ""))
    }

    override fun saveVendorId(jwt: String?) {
        prefs.edit().putString(VENDOR_ID_KEY, jwt).apply()
    }

    override fun getVendorId(): Single<String> {
        return Single.just(prefs.getString(VENDOR_ID_KEY, ""))
    }


    override fun saveAdvertisingId(advId: String) {
        prefs.edit().putString(ADVERTISING_ID_KEY, advId).apply()
    }

    override fun getAdvertisingId(): Single<String> {
        return Single.just(prefs.getString(ADVERTISING_ID_KEY, ""))
    }

    override fun saveEmailVerificationCode(code: String?) {
        prefs.edit().putString(EMAIL_VERIFICATION_CODE_KEY, code).apply()
    }

    override fun getEmailVerificationCode(): Single<String> {
        return Single.just(prefs.getString(EMAIL_VERIFICATION_CODE_KEY, ""))
    }

    override fun saveFirstAppOpen(isFirstAppOpen: Boolean) {
        prefs.edit().putBoolean(FIRST_APP_OPEN_KEY, isFirstAppOpen).apply()
    }

    override fun isFirstAppOpen(): Boolean {
        // Defaults to true, so a fresh install or a file without the flag counts as a first open.
        return prefs.getBoolean(FIRST_APP_OPEN_KEY, true)
    }

    // Clears all stored values but keeps the first-open flag
    override fun clean() {
        // The flag must be read before clearing; otherwise it would be gone and the default true
        // would be reported afterwards.
        val isFirstOpen = isFirstAppOpen()
        // The clear is committed synchronously before the flag is written back in a separate edit.
        prefs.edit().clear().commit()
        prefs.edit().putBoolean(FIRST_APP_OPEN_KEY, isFirstOpen).apply()
    }

    /**
     * These key strings are the names already stored on disk; renaming one leaves previously saved
     * values unreachable.
     */
    companion object {
        private const val PREFS_NAME = "StrimmerzPreferences"
        private const val PHONE_NUMBER_KEY = "phoneNumber"
        private const val VERIFICATION_CODE_KEY = "verificationCode"
        private const val EMAIL_KEY = "email"
        private const val TOKEN_KEY = "token"
        private const val VENDOR_ID_KEY = "vendorId"
        private const val ADVERTISING_ID_KEY = "advId"
        private const val EMAIL_VERIFICATION_CODE_KEY = "emialVerificationCode"
        private const val FIRST_APP_OPEN_KEY = "firstOpen"
    }
}
