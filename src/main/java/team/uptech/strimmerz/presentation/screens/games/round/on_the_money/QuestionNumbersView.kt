package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row with one label per question number of the round.
 */
class QuestionNumbersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setQuestions(questions: IntRange) {
        removeAllViews()
        questions.forEach { number -> addView(TextView(context).apply { text = number.toString() }) }
    }
}
