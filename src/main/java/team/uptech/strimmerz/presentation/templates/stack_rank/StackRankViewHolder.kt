/*
 * Binds a stack-rank template into a RecyclerView row. When the view reports its ordered items, it
 * opens the stored link with those item ids passed under the stackrank parameter.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import team.uptech.strimmerz.domain.home.model.templates.StackRank
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.utils.logError
import team.uptech.strimmerz.utils.replaceParam

class StackRankViewHolder( view: StackRankView, private val templateClickListener: (SectionActionData) -> Unit) : RecyclerView.ViewHolder(view) {
    private var link: String? = null
    val stackRankView: StackRankView = view


    init {
        stackRankView.elementsReadyEvents
            .subscribe({ items ->
                if (link != null) {
                    // Example: items with ids 3, 1 and 2 produce the value "[3, 1, 2]" via
                    // contentToString. Nothing fires until bind has set link.
                    templateClickListener(SectionActionData(Uri.parse(link).replaceParam("stackrank", arrayListOf(*items.map { it.id }.toTypedArray()).toTypedArray().contentToString()).toString()))
                }
            }, {
                logError(this, it)
            })
    }

    fun bind(stackRank: StackRank) {
        link = stackRank.content.link
        // Ranks are one-based, so the first item gets rank 1.
        stackRankView.render(StackRankViewProps(stackRank.content.text, stackRank.content.link, stackRank.content.items.mapIndexed { i, it ->  StackRankItem(it.id.toString(), it.text, it.font, it.background, it.detail, i + 1) }))

    }
}
