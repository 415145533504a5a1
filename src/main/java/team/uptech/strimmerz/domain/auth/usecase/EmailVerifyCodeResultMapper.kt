/*
 * Turns the server's reply to an email code check into a VerifyCodeResult, as the last map step of
 * VerifyCodeUseCase.verifyEmailCode. On success it first runs the identification call with the
 * vendor id, then builds Success with a User filled from the reply; otherwise it returns Failed.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResult
import team.uptech.strimmerz.domain.auth.model.VerifyEmailCodeResultInfo
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.SwrveIdentificationUtils

internal object EmailVerifyCodeResultMapper : Function<VerifyEmailCodeResultInfo, VerifyCodeResult> {

    override fun apply(info: VerifyEmailCodeResultInfo): VerifyCodeResult {
        return if (info.success) {
            // This side effect runs inside the mapping, once for each successful reply, before the
            // result object is built.
            SwrveIdentificationUtils.executeSwrveIdentification(info.vendorId)
            // A null username gives hasUsername = false and an empty User.name. The token
            // comes from info.token, not jwtToken.
            VerifyCodeResult.Success(
                hasUsername = info.username != null,
                token = info.token,
                user = User(
                    name = info.username ?: "",
                    avatarLink = info.avatar,
                    avatarFrame = info.avatarFrame,
                    referralCode = info.referralCode,
                    id = info.vendorId
                )
            )
        } else {
            // A null errorMessage becomes an empty string, so Failed never carries null from this
            // mapper.
            VerifyCodeResult.Failed(
                errorMessage = info.errorMessage ?: ""
            )
        }
    }
}
