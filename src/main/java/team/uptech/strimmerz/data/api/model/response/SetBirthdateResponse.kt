/*
 * Reports whether setting the birthdate succeeded and, separately, whether it was rewarded.
 */
package team.uptech.strimmerz.data.api.model.response

class SetBirthdateResponse (
        val success: Boolean,
        val rewarded: Boolean
)
