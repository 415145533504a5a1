// Stand-in for Fabric's CommonUtils (Fabric is not served): only hideKeyboard, through the InputMethodManager.
package io.fabric.sdk.android.services.common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object CommonUtils {
    /** Hides the soft keyboard shown for [view]'s window; without a view there is nothing to hide. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (view == null) return
        val inputMethodManager =
            (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
