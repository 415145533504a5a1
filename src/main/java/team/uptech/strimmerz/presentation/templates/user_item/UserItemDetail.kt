/*
 * Holds one detail row: an icon URL, its label and a packed color.
 */
package team.uptech.strimmerz.presentation.templates.user_item

import androidx.annotation.ColorInt

class UserItemDetail(val iconUrl: String, val text: String, @ColorInt val textColor: Int)
