/*
 * Reacts to a color choice by smooth-scrolling the color picker horizontally by the distance the
 * layout manager gives for that position; the color name goes unused.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import androidx.recyclerview.widget.RecyclerView

import team.uptech.strimmerz.R

private class IOViewColorsAdapterCallback(private val ioView: IOView) : ((Int, String) -> Unit) {
    override fun invoke(position: Int, colorName: String) {
        ioView.findViewById<RecyclerView>(R.id.colorPickerView).smoothScrollBy(
                ioView.colorLayoutManager().getScrollDxForSelection(
                        position), 0)
    }
}
