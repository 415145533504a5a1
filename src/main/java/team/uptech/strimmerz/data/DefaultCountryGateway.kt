package team.uptech.strimmerz.data

import android.content.Context
import android.telephony.TelephonyManager
import team.uptech.strimmerz.domain.auth.gateways.DefaultCountryGatewayInterface

/**
 * The country of the mobile network, else of the SIM, in upper case; blank when neither is known.
 */
class DefaultCountryGateway(private val context: Context) : DefaultCountryGatewayInterface {

    override fun getDefaultCountryISOCode(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val iso = telephony?.networkCountryIso?.takeIf { it.isNotBlank() } ?: telephony?.simCountryIso
        return iso?.toUpperCase() ?: ""
    }
}
