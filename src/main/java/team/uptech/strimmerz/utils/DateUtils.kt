package team.uptech.strimmerz.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * Milliseconds from now until the date; negative once the date has passed.
     */
    fun timeLeftTillDate(date: Date): Long = date.time - System.currentTimeMillis()

    /**
     * Clock time of a start date, such as "09:30 PM".
     */
    fun dateToStringStartTime(date: Date): String = SimpleDateFormat("hh:mm a", Locale.US).format(date)

    fun isTomorrow(date: Date): Boolean {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val day = Calendar.getInstance().apply { time = date }
        return tomorrow[Calendar.YEAR] == day[Calendar.YEAR] &&
                tomorrow[Calendar.DAY_OF_YEAR] == day[Calendar.DAY_OF_YEAR]
    }

    /**
     * English ordinal suffix of a day of the month: 1 "st", 2 "nd", 3 "rd", 11 to 13 and the rest "th".
     */
    fun getDayOfMonthSuffix(day: Int): String = when {
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}
