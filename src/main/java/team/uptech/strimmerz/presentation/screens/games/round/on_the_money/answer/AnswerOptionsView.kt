/*
 * A horizontal row of answer buttons, one per option string, that keeps their states consistent
 * and reports clicks. setOptions rebuilds the row from scratch, tracks each button by its option
 * text, and gives every button an equal share of the screen width. A click is pushed to
 * answerClicks as an (index, option) pair. The remaining methods set button states from outside,
 * for example to lock the row or to mark one option as chosen.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money.answer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.UIUtils

class AnswerOptionsView : LinearLayout {

    companion object {
        private const val LOWER_TEXT = "Lower"
        private const val HIGHER_TEXT = "Higher"
        private const val BUTTON_PADDING = 7
    }

    /**
     * Keyed by option text. With a duplicate option, the later button replaces the earlier one
     * here, so state updates no longer reach the earlier button even though it stays in the
     * layout.
     */
    private val buttons = HashMap<String, AnswerOptionButton>()

    private val answerClicks = PublishSubject.create<Pair<Int, String>>()

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = HORIZONTAL
    }

    fun setOptions(options: List<String>, enabled: Boolean = true) {

        // The width is (screen width − 2 × dip(7)) / option count, with integer division. For
        // example, at 1080 px and density 3: (1080 − 42) / 3 = 346. Options must be non-empty
        // because the count is the divisor.
        val buttonWidth = (UIUtils.screenWidth(context) - context.dip(BUTTON_PADDING) * 2) / options.size

        removeAllViews()
        buttons.clear()
        options.forEachIndexed { index, option ->
            val button = AnswerOptionButton(context)
            button.setText(option)
            if (option.equals(HIGHER_TEXT, true))
                button.setIcon(R.drawable.ic_arrow_higher)
            if (option.equals(LOWER_TEXT, true))
                button.setIcon(R.drawable.ic_arrow_lower)

            addView(button)
            buttons[option] = button
            // A click on an ENABLED button disables the whole row, then selects that button. The
            // pair is emitted whatever the state, so clicks on disabled or selected buttons also
            // reach subscribers.
            button.setOnClickListener {
                if (button.state == AnswerOptionButton.State.ENABLED) {
                    buttons.forEach { (_, button) -> button.state = AnswerOptionButton.State.DISABLED }
                    button.state = AnswerOptionButton.State.SELECTED
                }
                answerClicks.onNext(Pair(index, option))
            }
            // Posted, so it runs later on the UI thread, after addView has given the button its
            // layout params.
            button.post {
                val params = button.layoutParams
                params.width = buttonWidth
                button.layoutParams = params
            }
        }
        // Runs after the loop so the initial state covers every new button.
        setAnswersEnabled(enabled)

    }

    fun setAnswersEnabled(enabled: Boolean) {
        if (enabled)
            buttons.forEach { (_, button) -> button.state = AnswerOptionButton.State.ENABLED }
        else
            buttons.forEach { (_, button) -> button.state = AnswerOptionButton.State.DISABLED }
    }

    /**
     * Locks the row but keeps any current selection; ENABLED buttons become DISABLED.
     */
    fun disableNotChosenAnswers() {
        buttons.forEach { (_, button) ->
            if (button.state != AnswerOptionButton.State.SELECTED)
                button.state = AnswerOptionButton.State.DISABLED
        }
    }

    /**
     * If value matches no option, every button ends up DISABLED and none is selected.
     */
    fun setSelectedAnswer(value: String) {
        buttons.forEach { (_, button) -> button.state = AnswerOptionButton.State.DISABLED }
        if (buttons.containsKey(value)) buttons[value]?.state = AnswerOptionButton.State.SELECTED
    }

    /**
     * Exposed only as an Observable so callers cannot emit into the subject. Being a
     * PublishSubject, it delivers only clicks made after a subscriber subscribes.
     */
    fun answerClicks(): Observable<Pair<Int, String>> {
        return answerClicks
    }
}
