/*
 * Holds an item position with a parcelable scroll-state snapshot.
 */
package team.uptech.strimmerz.presentation.screens.template_list_screen.model

import android.os.Parcelable

data class ScrollEndEvent(val viewPosition: Int, val scrollState: Parcelable)
