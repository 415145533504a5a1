/*
 * Contract for saving a deeplink string with a boolean flag, reading both back as a Maybe pair,
 * and clearing them.
 */
package team.uptech.strimmerz.domain.deep_linking

import io.reactivex.Maybe
import kotlin.Pair

interface DeeplinkStorageInterface {
    fun storeDeeplink(isFromExternalDeeplink: String, isFromDeeplink: Boolean = false)
    fun getStoredDeeplink(): Maybe<Pair<String, Boolean>>
    fun clearStoredDeeplink()
}
