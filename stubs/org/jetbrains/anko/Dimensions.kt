// Stand-in for Anko's dimension helpers (anko-commons is not served): dp/sp to pixels by the display metrics.
package org.jetbrains.anko

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes

fun Context.dip(value: Int): Int = dip(value.toFloat())

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun Context.sp(value: Int): Int = sp(value.toFloat())

fun Context.sp(value: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics).toInt()

fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
