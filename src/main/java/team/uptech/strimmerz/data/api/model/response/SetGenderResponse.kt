/*
 * Carries two independent flags, success and rewarded, for the gender update.
 */
package team.uptech.strimmerz.data.api.model.response

class SetGenderResponse (
    val success: Boolean,
    val rewarded: Boolean
)
