/*
 * Supplies the default country's ISO code synchronously, as a plain String.
 */
package team.uptech.strimmerz.domain.auth.gateways

interface DefaultCountryGatewayInterface {
    fun getDefaultCountryISOCode() : String
}
