/*
 * Keeps at most one deeplink and its Boolean flag in memory until it is cleared or replaced.
 */
package team.uptech.strimmerz.data.deeplink

import io.reactivex.Maybe
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface

class DeeplinkStorage : DeeplinkStorageInterface {

    private var deeplink: String? = null
    private var isFromExternalDeeplink = false

    /**
     * Returns Maybe.empty() when no deeplink is stored; otherwise the pair carries the flag given
     * to storeDeeplink.
     */
    override fun getStoredDeeplink(): Maybe<Pair<String, Boolean>> {
        deeplink?.let { return Maybe.just(Pair(it, isFromExternalDeeplink)) }
        return Maybe.empty()
    }

    // The first parameter holds the deeplink itself
    override fun storeDeeplink(isFromExternalDeeplink: String, isFromDeeplink: Boolean) {
        this.deeplink = isFromExternalDeeplink
        this.isFromExternalDeeplink = isFromDeeplink
    }

    /**
     * Resets both fields, so the next getStoredDeeplink completes empty.
     */
    override fun clearStoredDeeplink() {
        this.deeplink = null
        this.isFromExternalDeeplink = false
    }
}
