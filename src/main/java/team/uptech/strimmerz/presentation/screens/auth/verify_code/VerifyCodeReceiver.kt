/*
 * Forwards each broadcast this receiver gets, with its context and intent unchanged, to the
 * callback given at construction.
 */
package team.uptech.strimmerz.presentation.screens.auth.verify_code

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class VerifyCodeReceiver(private val onReceiveCb: (Context?, Intent?) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        onReceiveCb(context, intent)
    }
}
