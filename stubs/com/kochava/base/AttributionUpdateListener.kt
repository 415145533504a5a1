// Stand-in for Kochava's AttributionUpdateListener (Kochava is not served): told of a new install attribution, as JSON text.
package com.kochava.base

fun interface AttributionUpdateListener {
    fun onAttributionUpdated(attribution: String)
}
