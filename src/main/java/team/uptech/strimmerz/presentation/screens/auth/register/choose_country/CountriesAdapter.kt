/*
 * RecyclerView adapter that shows each country's name, dialing code and flag text, and reports a
 * tapped row to the click listener. The list is fixed when the adapter is created, so showing new
 * data means building a new adapter.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.choose_country

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.auth.model.Country
import team.uptech.strimmerz.utils.TextUtils

class CountriesAdapter(
    context: Context,
    private val countries: List<Country>,
    private val clickListener: (Country) -> Unit
) : RecyclerView.Adapter<CountriesAdapter.CountryViewHolder>() {

    /**
     * Created once from the given context and reused for every row.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(layoutInflater.inflate(R.layout.item_country, parent, false), clickListener)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.apply {
            countryName.text = country.name
            // Formats phoneCode with the country_code_template string. The text stays null if
            // itemView has no context.
            countryCode.text = itemView?.context?.getString(R.string.country_code_template, country.phoneCode)
            // The flag text comes from TextUtils using the country's ISO region code.
            flag.text = TextUtils.flagEmojiForIsoCode(country.isoCode)
        }
    }

    override fun getItemCount(): Int = countries.size

    /**
     * An inner class, so the click handler can read the adapter's countries list.
     */
    inner class CountryViewHolder(view: View, clickListener: (Country) -> Unit) : RecyclerView.ViewHolder(view){

        val countryName = view.findViewById<TextView>(R.id.nameTV)
        val countryCode = view.findViewById<TextView>(R.id.codeTV)
        val flag = view.findViewById<TextView>(R.id.flagTV)

        init {
            view.setOnClickListener {
                // adapterPosition is negative while the row is not bound to a position, e.g.
                // during removal, so those taps are ignored.
                if (adapterPosition >= 0)
                    clickListener.invoke(countries[adapterPosition])
            }
        }

    }

}
