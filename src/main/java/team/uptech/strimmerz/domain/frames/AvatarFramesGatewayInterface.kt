/*
 * Abstracts a source that delivers one AvatarFrames value, or an error, as an RxJava Single.
 */
package team.uptech.strimmerz.domain.frames

import io.reactivex.Single

interface AvatarFramesGatewayInterface {

    fun getAvatarFrames(): Single<AvatarFrames>

}
