/*
 * Shows interaction modules as a row of clickable icons. The adapter owns its module list, and
 * updateItems is the only way to change it. Each row shows the module's normal or selected icon
 * and an optional pip, and a tap passes that row's module to itemSelectedListener.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.bar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.interaction.model.InteractionModuleVM
import team.uptech.strimmerz.utils.loadAny

class InteractionBarAdapter(
    private val context: Context,
    private val itemSelectedListener: (module: InteractionModuleVM) -> Unit,
    private val modules: ArrayList<InteractionModuleVM> = arrayListOf()
) : RecyclerView.Adapter<InteractionBarAdapter.ViewHolder>() {

    /**
     * Created once from the context, then reused by every onCreateViewHolder call.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount() = modules.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(modules[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.interaction_bar_item_layout, parent, false))
    }

    /**
     * Replaces the contents of the adapter's own list in place. No diff is computed, so
     * notifyDataSetChanged redraws every row.
     */
    fun updateItems(updatedModules: List<InteractionModuleVM>) {
        modules.clear()
        modules.addAll(updatedModules)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val moduleIcon: ImageView = view.findViewById(R.id.moduleIcon)
        private val moduleBg: View = view.findViewById(R.id.moduleBg)
        private val pip: View = view.findViewById(R.id.pip)

        init {
            moduleBg.setOnClickListener {
                // adapterPosition is -1 while a holder is being removed or not yet laid out, so a
                // tap at that moment is ignored instead of indexing the list out of range.
                if (adapterPosition >= 0) itemSelectedListener(modules[adapterPosition])
            }
        }

        fun bind(module: InteractionModuleVM) {
            // A selected module shows selectedIcon and any other module shows icon; loadAny hands
            // the value to Glide.
            val icon = if (module.selected) { module.selectedIcon } else { module.icon }
            Glide.with(moduleIcon).loadAny(icon).into(moduleIcon)
            pip.visibility = if (module.showPip) View.VISIBLE else View.GONE
        }
    }

}
