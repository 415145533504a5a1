/*
 * Builds a vertical column of answer buttons from strings and reports taps as option indexes.
 * setOptions replaces every button; setAnswersEnabled and highlightSelectedAnswer then act on the
 * buttons list, which tracks the child views. A tap on an enabled button disables all buttons and
 * selects the tapped one, so only one choice sticks until states are reset.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.jetbrains.anko.dip
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.AnswerOptionButton.State.DISABLED
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.AnswerOptionButton.State.ENABLED
import team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar.AnswerOptionButton.State.SELECTED
import team.uptech.strimmerz.utils.UIUtils

class PollOptionsView : LinearLayout {

    /**
     * Kept alongside the child views so states can be changed without casting children.
     */
    private val buttons = mutableListOf<AnswerOptionButton>()

    /**
     * A PublishSubject replays nothing, so taps made before subscription are lost.
     */
    private val answerClicks = PublishSubject.create<Int>()

    /**
     * On a 1920 px tall screen: 0.08 × 1920 = 153.6, truncated to 153 px; width is 4 × 153 = 612
     * px.
     */
    private val buttonHeight = (UIUtils.screenHeight(context) * BUTTON_HEIGHT_MULTIPLIER).toInt()
    private val buttonWidth = (BUTTON_ASPECT_RATIO * buttonHeight).toInt()
    private val buttonPadding = (UIUtils.screenWidth(context) * BUTTON_PADDING_MULTIPLIER).toInt()

    companion object {
        private const val BUTTON_ASPECT_RATIO = 4f
        private const val BUTTON_HEIGHT_MULTIPLIER = 0.08
        private const val BUTTON_PADDING_MULTIPLIER = 0.12
    }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = VERTICAL
    }

    fun setOptions(options: List<String>, enabled: Boolean = true) {
        removeAllViews()
        buttons.clear()

        for ((i, s) in options.withIndex()) {
            val button = AnswerOptionButton(context)
            button.text = s

            addView(button)
            buttons.add(button)

            // The index is emitted on every tap, even on disabled or selected buttons; only the
            // state change is guarded.
            button.setOnClickListener {
                if (button.state == ENABLED) {
                    for (b in buttons) {
                        b.state = DISABLED
                    }
                    button.state = SELECTED
                }
                answerClicks.onNext(i)
            }

            // Runs after addView has attached the button, so its LinearLayout params exist to cast
            // and resize; the bottom margin is 5dp.
            button.post {
                val params = button.layoutParams as LayoutParams
                params.width = buttonWidth
                params.height = buttonHeight
                params.bottomMargin = context.dip(5)
                button.layoutParams = params

                button.setPadding(buttonPadding, 0, 0, 0)
            }
        }
        setAnswersEnabled(enabled)
    }

    fun setAnswersEnabled(enabled: Boolean) {
        if (enabled) {
            for (b in buttons) {
                b.state = ENABLED
            }
        } else {
            for (b in buttons) {
                b.state = DISABLED
            }
        }
    }

    /**
     * With no selected button, this disables all of them.
     */
    fun highlightSelectedAnswer() {
        for (b in buttons) {
            if (b.state != SELECTED) {
                b.state = DISABLED
            }
        }
    }

    fun answerClicks(): Observable<Int> {
        return answerClicks
    }
}
