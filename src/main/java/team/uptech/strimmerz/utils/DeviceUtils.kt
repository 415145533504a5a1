package team.uptech.strimmerz.utils

import android.content.Context
import team.uptech.strimmerz.data.DefaultCountryGateway

object DeviceUtils {
    /**
     * The device's country as an ISO code, or null when neither network nor SIM tells it.
     */
    fun getCurrentCountryISOCode(context: Context): String? =
        DefaultCountryGateway(context).getDefaultCountryISOCode().takeIf { it.isNotBlank() }
}
