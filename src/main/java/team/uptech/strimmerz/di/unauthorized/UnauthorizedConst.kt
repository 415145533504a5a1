/*
 * Qualifier names for the unauthorized graph; AUTHORIZED_CALLBACK labels the callback that
 * UnauthorizedComponent exposes.
 */
package team.uptech.strimmerz.di.unauthorized

object UnauthorizedConst {
    const val AUTHED = "authed"
    const val AUTHORIZED_CALLBACK = "authorizedCallback"
}
