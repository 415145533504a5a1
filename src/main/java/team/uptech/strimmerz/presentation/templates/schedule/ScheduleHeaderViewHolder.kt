/*
 * Fills the header above a day in a schedule list with three texts: a short day name, the
 * day-of-month number, and a relative label that reads Today, Tomorrow, or the full day name
 * followed by the day number and its suffix.
 */
package team.uptech.strimmerz.presentation.templates.schedule

import android.text.format.DateUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView

class ScheduleHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val dayNameTV = view.findViewById<CustomFontTextView>(R.id.dayNameTV)
    private val relativeDayNameTV = view.findViewById<CustomFontTextView>(R.id.relativeDayNameTV)
    private val dayNumberTV = view.findViewById<CustomFontTextView>(R.id.dayNumberTV)

    /**
     * One Calendar and two formatters per holder are reused on every bind; both formatters use the
     * default time zone, as the Calendar does, so the day number and the day names describe the
     * same local day.
     */
    private val calendar = Calendar.getInstance()
    private val shortDayNameFormatter = SimpleDateFormat("E").apply {
        timeZone = TimeZone.getDefault()
    }
    private val fullDayNameFormatter = SimpleDateFormat("EEEE").apply {
        timeZone = TimeZone.getDefault()
    }

    fun bind(date: Date) {
        calendar.time = date

        val calendarDayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        dayNameTV.text = shortDayNameFormatter.format(date)
        dayNumberTV.text = calendarDayOfMonth.toString()

        // Today is checked first, then tomorrow; any other date, such as a Friday the 3rd, gets
        // the full day name, a space, 3, and whatever getDayOfMonthSuffix returns for 3.
        val relativeDayName: String = when {
            DateUtils.isToday(date.time) -> {
                TODAY_RELATIVE_DAY_NAME
            }
            team.uptech.strimmerz.utils.DateUtils.isTomorrow(date) -> {
                TOMORROW_RELATIVE_DAY_NAME
            }
            else -> {
                val dayNumSuffix = team.uptech.strimmerz.utils.DateUtils.getDayOfMonthSuffix(calendarDayOfMonth)
                "${fullDayNameFormatter.format(date)} $calendarDayOfMonth$dayNumSuffix"
            }
        }
        relativeDayNameTV.text = relativeDayName
    }
}

const val TODAY_RELATIVE_DAY_NAME = "Today"
const val TOMORROW_RELATIVE_DAY_NAME = "Tomorrow"
