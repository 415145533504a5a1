/*
 * Tells DiffUtil how an old and a new toast list differ so the adapter can animate only the
 * changed rows; all three questions are answered from the two lists held at construction.
 */
package team.uptech.strimmerz.presentation.screens.games.toast

import androidx.recyclerview.widget.DiffUtil

class ToastAdapterDiffCallback(private val oldList: List<ToastContainerContract.View.ToastContainerProps.Toast>,
                               private val newList: List<ToastContainerContract.View.ToastContainerProps.Toast>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        // Identity is decided by comparing every field, so a toast with any edited field counts as
        // one removal plus one insertion, never as a change in place.
        return compareToastsByContent(oldList[oldItemPos], newList[newItemPos])
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPos: Int, newItemPos: Int): Boolean {
        return compareToastsByContent(oldList[oldItemPos], newList[newItemPos])
    }

    private fun compareToastsByContent(oldToast: ToastContainerContract.View.ToastContainerProps.Toast,
                                       newToast: ToastContainerContract.View.ToastContainerProps.Toast): Boolean {
        // expiresAt is compared by epoch millis, so two distinct Date objects with equal times
        // match, and two null dates match too.
        return oldToast.title == newToast.title
                && oldToast.subtitle == newToast.subtitle
                && oldToast.expiresAt?.time == newToast.expiresAt?.time
                && oldToast.color == newToast.color
                && oldToast.fontColor == newToast.fontColor
                && oldToast.fgLayer == newToast.fgLayer
                && oldToast.icon == newToast.icon
                && oldToast.action == newToast.action
    }
}
