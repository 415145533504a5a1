// Stand-in for Anko's view helpers (anko-commons is not served): find, textColor, setMargin and windowManager.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.IdRes

fun <T : View> View.find(@IdRes id: Int): T =
    findViewById<T>(id) ?: throw IllegalArgumentException("No view with id $id in $this")

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

fun ViewGroup.MarginLayoutParams.setMargin(margin: Int) = setMargins(margin, margin, margin, margin)

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
