// Stand-in for Kochava's Tracker (Kochava is not served): keeps the configuration and the events it is given, sends nothing.
package com.kochava.base

import android.content.Context

object Tracker {
    private val events = mutableListOf<Event>()

    @Volatile
    var configuration: Configuration? = null
        private set

    /** The events sent so far, oldest first. */
    val sentEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    @JvmStatic
    fun configure(configuration: Configuration) {
        this.configuration = configuration
    }

    @JvmStatic
    fun sendEvent(event: Event) {
        synchronized(events) { events += event }
    }

    class Configuration(context: Context) {
        val context: Context = context.applicationContext
        private var guid: String? = null
        private var level = 0
        private var listener: AttributionUpdateListener? = null

        val appGuid: String? get() = guid
        val logLevel: Int get() = level
        val attributionUpdateListener: AttributionUpdateListener? get() = listener

        fun setAppGuid(appGuid: String) = apply { guid = appGuid }
        fun setLogLevel(logLevel: Int) = apply { level = logLevel }
        fun setAttributionUpdateListener(listener: AttributionUpdateListener) = apply { this.listener = listener }
    }

    class Event(val eventName: String)
}
