/*
 * Builds share content for a link. It requires a saved user, fetches the share text keyed by the
 * link's decoded content parameter, inserts the user's name into the body, and pairs the result
 * with a share target parsed from the link.
 */
package team.uptech.strimmerz.domain.user

import io.reactivex.Maybe
import io.reactivex.Single

import java.net.URLDecoder

import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface
import team.uptech.strimmerz.domain.user.model.ShareModel
import team.uptech.strimmerz.domain.user.model.ShareToType

class GetShareTextUseCase(
        private val staticConfigGatewayInterface: StaticConfigGatewayInterface,
        private val getUserUseCase: GetUserUseCase
) {

    companion object {
        val SWRVE_PREFIX = "rkswrve"
        private val USER_NAME = "{username}"
        private val CONTENT_LINK_AFTER = "?content="
        private val SHARE_TO_AFTER = "app/"
    }

    /**
     * For example, "host/app/chat?content=a%20b" gives the config key "a b" and the target text
     * "chat". If "?content=" is absent, the whole link is decoded as the key.
     */
    fun getShareModel(link: String): Single<Pair<ShareModel, ShareToType>> {
        // An empty Maybe becomes an IllegalStateException, so the Single fails when no user is
        // stored.
        return getUserUseCase.getUser()
                .switchIfEmpty(Maybe.error(IllegalStateException("User is not saved")))
                .flatMapSingle { user ->
                    staticConfigGatewayInterface.getShareText(URLDecoder.decode(link.substringAfter(CONTENT_LINK_AFTER), "UTF-8"))
                            .map { shareModel ->
                                shareModel.body = shareModel.body.replace(USER_NAME, user.name, false)
                                // The body is changed in place, with every {username} replaced.
                                shareModel
                            }
                            .map { shareModel ->
                                shareModel to ShareToType.fromLink(link.substringAfter(SHARE_TO_AFTER).substringBefore(CONTENT_LINK_AFTER))
                            }
                }
    }


}
