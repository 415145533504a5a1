/*
 * Wraps a list row view that binds no data and handles no events.
 */
package team.uptech.strimmerz.presentation.templates.empty

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder (view: View): RecyclerView.ViewHolder(view) {
}
