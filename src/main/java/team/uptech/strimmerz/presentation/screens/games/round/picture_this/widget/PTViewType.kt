/*
 * Pairs a background drawable resource id with a text colour resource id; the companion holds
 * three preset pairs.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget

import team.uptech.strimmerz.R

data class PTViewType(val background: Int, val textColor: Int) {

    companion object {
        /**
         * Shares the closed background but uses brown text.
         */
        val DEFAULT_INSTANCE = PTViewType(R.drawable.pt_closed_letter_bg, R.color.pt_letter_brown)
        val CLOSED = PTViewType(R.drawable.pt_closed_letter_bg, android.R.color.white)
        val OPEN = PTViewType(R.drawable.pt_open_letter_bg, android.R.color.white)
    }
}
