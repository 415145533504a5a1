/*
 * Holds the input for render. Colors are packed ARGB ints, bgAlpha scales the background color's
 * own alpha, and null fonts leave the current typefaces unchanged.
 */
package team.uptech.strimmerz.presentation.templates.user_item

import android.graphics.Typeface
import androidx.annotation.ColorInt

class UserItemProps(
    val iconUrl: String,
    val frameUrl: String,
    @ColorInt val bgColor: Int,
    val bgAlpha: Float,

    val title: String,
    @ColorInt val titleColor: Int,
    val titleFont: Typeface? = null,

    val subtitle: String,
    @ColorInt val subtitleColor: Int,
    val subtitleFont: Typeface? = null,

    val details: List<UserItemDetail>,
    @ColorInt val detailBgrColor: Int

)
