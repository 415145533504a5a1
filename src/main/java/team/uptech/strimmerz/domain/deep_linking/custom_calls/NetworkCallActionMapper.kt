/*
 * Turns a deep link into a NetworkCallAction by checking which known base address the link
 * contains, and returns null when none matches. Generic links keep the text after the base, minus
 * a leading "?". That text is stored both raw and parsed into a map. Id-based links take
 * everything after the first "id=" as the id.
 */
package team.uptech.strimmerz.domain.deep_linking.custom_calls

import java.net.URLDecoder

object NetworkCallActionMapper {

    private const val CUSTOM_REST_LINK = "https://streamapp.example/app/genericrest"
    private const val CUSTOM_WS_LINK = "https://streamapp.example/app/genericws"
    private const val PURCHASE_FRAME_LINK = "https://streamapp.example/app/purchaseavatarframe"
    private const val EQUIP_FRAME_LINK = "https://streamapp.example/app/equipavatarframe"
    private const val PURCHASE_AVATAR_LINK = "https://streamapp.example/app/purchaseavatar"
    private const val EQUIP_AVATAR_LINK = "https://streamapp.example/app/equipavatar"
    private const val LOGIN_GUEST_LINK = "https://streamapp.example/app/loginguest"

    /**
     * Branch order matters: the avatar purchase and equip addresses are prefixes of the frame
     * ones, so the frame checks must come first, or frame links would become avatar actions.
     */
    fun fromLink(link: String): NetworkCallAction? {
        return when {
            link.contains(CUSTOM_REST_LINK) -> CustomRequestAction(
                split(link.substringAfter(CUSTOM_REST_LINK).removePrefix("?")),
                link.substringAfter(CUSTOM_REST_LINK).removePrefix("?")
            )
            link.contains(CUSTOM_WS_LINK) -> CustomWebsocketAction(
                split(link.substringAfter(CUSTOM_WS_LINK).removePrefix("?")),
                link.substringAfter(CUSTOM_WS_LINK).removePrefix("?")
            )
            // If the link has no "id=", substringAfter returns the whole link as the id, here and
            // in the three branches below.
            link.contains(PURCHASE_FRAME_LINK) -> PurchaseAvatarFrameRequestAction(
                link.substringAfter("id=")
            )
            link.contains(EQUIP_FRAME_LINK) -> EquipAvatarFrameRequestAction(
                link.substringAfter("id=")
            )
            link.contains(PURCHASE_AVATAR_LINK) -> PurchaseAvatarRequestAction(
                link.substringAfter("id=")
            )
            link.contains(EQUIP_AVATAR_LINK) -> EquipAvatarRequestAction(
                link.substringAfter("id=")
            )
            link.contains(LOGIN_GUEST_LINK) -> LoginAsGuestAction

            else -> null
        }
    }


    // Parses a query string into URL-decoded key/value pairs, keeping their order.
    private fun split(query: String): Map<String, String> {
        val queryPairs = linkedMapOf<String, String>()
        val pairs = query.split("&")
        for (pair in pairs) {
            // A pair with no "=", or one starting with it, is used undecoded as the key, and a
            // repeated key keeps its last value. For example, "a=1&a=2&b=x%20y&c" gives a=2, b="x
            // y" and c="".
            val idx = pair.indexOf("=")
            val key = if (idx > 0) URLDecoder.decode(pair.substring(0, idx), "UTF-8") else pair
            if (!queryPairs.containsKey(key)) {
                queryPairs[key] = ""
            }
            val value =
                if (idx > 0 && pair.length > idx + 1) URLDecoder.decode(
                    pair.substring(idx + 1),
                    "UTF-8"
                ) else null
            queryPairs[key] = value ?: ""
        }
        return queryPairs
    }
}
