/*
 * Bundles the success flag with the ordered list of splash buttons.
 */
package team.uptech.strimmerz.data.api.model.response

data class SplashContentResponse(val success: Boolean, val buttons: List<SplashButton>)
