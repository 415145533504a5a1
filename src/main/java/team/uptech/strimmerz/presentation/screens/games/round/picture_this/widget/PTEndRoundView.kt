/*
 * Fills in the picture game's end-of-round panel. displayData sets the round message and builds
 * the round and total score lines, each with a book-weight label and a bold number, once both
 * fonts have loaded. It then passes the first answer to endRoundAnswerView letter by letter.
 * onMeasure widens the narrower score view to match the wider one, so the two lines line up.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.pt_end_round_layout.view.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.utils.CustomTypefaceSpan
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.TextUtils
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.logError

class PTEndRoundView : ConstraintLayout {

    /**
     * Each constructor inflates the same layout into this view and turns off child clipping, so
     * children may draw beyond their own bounds.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.pt_end_round_layout, this)
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.pt_end_round_layout, this)
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.pt_end_round_layout, this)
        clipChildren = false
    }

    /**
     * The score views get their text only inside the zip callback, so they keep their previous
     * text if either font fails to load.
     */
    fun displayData(roundResult: RoundResultVM.PTVM) {
        val pointsInThisRound = "${roundResult.pointsInThisRound}"
        val currentPoints = "${roundResult.currentPoints}"

        // These are vars because each setupSpans call returns the string that the next call, and
        // finally the TextView, receives.
        var roundScoreText = SpannableString("Round: " + pointsInThisRound)
        var totalScoreText = SpannableString("Score: " + currentPoints)

        // zipWith waits for both fonts and calls the BiFunction once with the book and bold
        // Typeface; the returned subscription is not kept.
        UIUtils.font(R.font.gotham_rnd_book, context)
                .zipWith(
                        UIUtils.font(R.font.gotham_rnd_bold, context), BiFunction<Typeface, Typeface, Unit> { book, bold ->

                    roundScoreText = TextUtils.setupSpans(roundScoreText, pointsInThisRound, CustomTypefaceSpan(bold))
                    // For 40 points, "Round: 40" first gets the bold span on "40" and then the
                    // book span on "Round: ".
                    roundScoreText = TextUtils.setupSpans(roundScoreText, "Round: ", CustomTypefaceSpan(book))
                    roundScoreTV.text = roundScoreText


                    totalScoreText = TextUtils.setupSpans(totalScoreText, currentPoints, CustomTypefaceSpan(bold))
                    totalScoreText = TextUtils.setupSpans(totalScoreText, "Score: ", CustomTypefaceSpan(book))
                    totalScoreTV.text = totalScoreText
                })
                .subscribe({

                }, {
                    // A font loading error is only logged, and no spans are applied.
                    this.logError(it)
                })


        endRoundMessageTV.text = roundResult.roundMessage

        // Each answer becomes a CharArray so displayAnswers can split it into single letters; only
        // the first is shown.
        displayAnswers(roundResult.answers.map { it.toCharArray() })

    }

    // Gives both score views the width of the wider one
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so both TextViews have measured widths to compare.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If round is 120 px and total is 90 px, totalScoreTV is remeasured at exactly 120 px and
        // keeps its own height; equal widths leave both unchanged.
        if (roundScoreTV.measuredWidth > totalScoreTV.measuredWidth) {
            totalScoreTV.measure(
                    MeasureSpec.makeMeasureSpec(roundScoreTV.measuredWidth,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(totalScoreTV.measuredHeight,
                            MeasureSpec.EXACTLY))
        } else if (roundScoreTV.measuredWidth < totalScoreTV.measuredWidth) {
            roundScoreTV.measure(
                    MeasureSpec.makeMeasureSpec(totalScoreTV.measuredWidth,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(roundScoreTV.measuredHeight,
                            MeasureSpec.EXACTLY))
        }
    }

    private fun displayAnswers(answers: List<CharArray>) {
        // The block after ?: is a lambda invoked at once, so an empty answer list logs an error
        // and gives an empty array, and the answer view receives empty letter lists instead of
        // throwing.
        val char = answers.firstOrNull() ?: {
            LoggerImpl.logError("PICTURE_THIS", IllegalArgumentException("No answer received in Picture This End Round message"))
            charArrayOf()
        }()
        // The front text and the back text are the same letters, one string per character.
        endRoundAnswerView.setNewText(textFront = char.map { it.toString() }, textBack = char.map { it.toString() },
                animateNewLetters = true, animateSequentially = false)
        endRoundAnswerView.setAppearanceTypes(PTViewType.CLOSED, PTViewType.OPEN)
    }
}
