/*
 * Turns the server's reply to a phone code check into a VerifyCodeResult, as the last map step of
 * VerifyCodeUseCase.verifyCode. On success it runs the identification call with the vendor id and
 * builds Success, taking the token from jwtToken; otherwise it returns Failed.
 */
package team.uptech.strimmerz.domain.auth.usecase

import io.reactivex.functions.Function
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResult
import team.uptech.strimmerz.domain.auth.model.VerifyCodeResultInfo
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.utils.SwrveIdentificationUtils

internal object PhoneVerifyCodeResultMapper : Function<VerifyCodeResultInfo, VerifyCodeResult> {

    override fun apply(info: VerifyCodeResultInfo): VerifyCodeResult {
        return if (info.success) {
            // This runs as a side effect during mapping, before the Success object exists.
            SwrveIdentificationUtils.executeSwrveIdentification(info.vendorId)
            // A null username gives hasUsername = false and an empty User.name, so check
            // hasUsername rather than the name.
            VerifyCodeResult.Success(
                hasUsername = info.username != null,
                token = info.jwtToken,
                user = User(
                    name = info.username ?: "",
                    avatarLink = info.avatar,
                    avatarFrame = info.avatarFrame,
                    referralCode = info.referralCode,
                    id = info.vendorId
                )
            )
        } else {
            // The errorMessage is passed through unchanged; unlike the email mapper, this one has
            // no empty-string fallback.
            VerifyCodeResult.Failed(
                errorMessage = info.errorMessage
            )
        }
    }
}
