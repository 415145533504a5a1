/*
 * Tells DiffUtil how two module lists correspond. Items match when they are equal, and contents
 * match only when the items are equal and their selected and showPip flags also agree.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.bar

import androidx.recyclerview.widget.DiffUtil

import team.uptech.strimmerz.presentation.screens.games.interaction.model.InteractionModuleVM

class InteractionBarDiffCallback(
    private val oldList: List<InteractionModuleVM>,
    private val newList: List<InteractionModuleVM>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return oldList[oldItemPos] == newList[newItemPos]
    }

    override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        val oldModule = oldList[oldItemPos]
        val newModule = newList[newItemPos]
        return oldModule == newModule &&
                oldModule.selected == newModule.selected &&
                oldModule.showPip == newModule.showPip
    }
}
