/*
 * Commits the color under the selection point once the color picker's scrolling settles.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import androidx.recyclerview.widget.RecyclerView

import team.uptech.strimmerz.R

private class IOViewScrollListener(private val ioView: IOView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Acts only on the change into idle, so repeated idle callbacks don't select again; a
        // disabled picker scrolls without changing the selection.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && newState != ioView.colorScrollingState) {
            if (ioView.findViewById<RecyclerView>(R.id.colorPickerView).isEnabled)
                ioView.setSelectedColor(ioView.selectedColorView()?.displayColor())
        }
        ioView.colorScrollingState = newState
    }
}
