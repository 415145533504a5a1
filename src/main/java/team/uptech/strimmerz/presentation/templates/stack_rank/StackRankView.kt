/*
 * A self-configuring list view for ranking items. It builds a vertical layout, the item spacing
 * and a StackRankAdapter whose touch helper is attached to this view. render passes the template's
 * text styling and items to that adapter, and reordered results are published on
 * elementsReadyEvents once each drag ends.
 */
package team.uptech.strimmerz.presentation.templates.stack_rank

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

@SuppressLint("ViewConstructor")
class StackRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    val elementsReadyEvents = PublishSubject.create<List<StackRankItem>>()
    private var link: String? = null

    init {
        setHasFixedSize(true)
        overScrollMode = View.OVER_SCROLL_NEVER

        val layoutMgr = LinearLayoutManager(context)
        layoutManager = layoutMgr
        addItemDecoration(StackRankItemDecorator(context))

        // The adapter gets this view's subject, so drag results flow out through
        // elementsReadyEvents.
        val adapter = StackRankAdapter(mutableListOf(), elementsReadyEvents)
        adapter.touchHelper.attachToRecyclerView(this)
        this.adapter = adapter
    }

    fun render(props: StackRankViewProps) {
        link = props.link
        (adapter as? StackRankAdapter)?.updateSetup(props.text, props.data)
    }
}
