/*
 * Reads and stores a flag marking the app's first-ever open.
 */
package team.uptech.strimmerz.domain.session

interface SessionGatewayInterface {
    fun isFirstAppOpen(): Boolean
    fun saveFirstAppOpen(isFirstAppOpen: Boolean)
}
