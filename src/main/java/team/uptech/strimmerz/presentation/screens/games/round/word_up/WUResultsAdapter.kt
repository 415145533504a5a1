/*
 * Lists a word round's results as header and answer rows and reveals the answer rows one at a time
 * with a vibration tick and a flip sound. playFlipAnimation sets each answer model's flipped flag
 * on a timer and then asks the adapter to rebind that row. bind reads the flag to show either the
 * answer or an empty placeholder, so the model's flipped flag is the only state linking the
 * animation to the views. The pending flip sequence is disposed when the adapter is detached.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface
import team.uptech.strimmerz.presentation.widget.ProgressWidget
import team.uptech.strimmerz.presentation.widget.progress_widget.MRProgressWidget

class WUResultsAdapter(
    private val items: List<RoundResultVM.WordUpVM.AnswerVM>,
    private val soundPlayerInterface: SoundPlayerInterface,
    private val vibrationManager: VibrationManagerInterface,
    context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder maps to layouts; the two
     * header types use header holders and the other two use answer holders.
     */
    companion object {
        private const val CORRECT_ANSWER_HEADER = 0
        private const val CORRECT_ANSWER = 1
        private const val TOP_INCORRECT_ANSWERS_HEADER = 2
        private const val TOP_INCORRECT_ANSWER = 3
    }

    /**
     * Kept so onDetachedFromRecyclerView can stop the flip sequence before it finishes.
     */
    private var flipDisposable: Disposable? = null

    private val layoutInflater = LayoutInflater.from(context)

    private val answerViewHolders = mutableListOf<AnswerViewHolder>()

    fun playFlipAnimation() {

        // Flips answers one by one, each 500 ms after the previous one
        flipDisposable = Observable.fromIterable(items)
            .map { answer -> answer to items.indexOf(answer) }
            .filter { it.first is RoundResultVM.WordUpVM.AnswerVM.Answer }
            .concatMap {
                // concatMap waits for each delayed item before starting the next, so the flips are
                // spaced out and not simultaneous; for answers at positions 1, 2 and 4 the flips
                // come at about 0.5 s, 1.0 s and 1.5 s, and headers add no delay because they were
                // filtered out earlier.
                Observable.just(it).delay(500, TimeUnit.MILLISECONDS)
            }
            .map { (it.first as RoundResultVM.WordUpVM.AnswerVM.Answer).flipped = true; it.second }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // observeOn moves this block to the main thread, where view and adapter updates
                // must run.
                vibrationManager.vibrateTick()
                soundPlayerInterface.play(SoundUtils.WU_ROUND_RESULT_FLIP)
                // Rebinding this row makes bind read the flag that was just set, so the row
                // switches from the placeholder to the answer.
                notifyItemChanged(it)
            }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops pending flips, so later timer ticks cannot update an adapter that is no longer
        // attached.
        flipDisposable?.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown code falls back to the top-answer layout.
        val holder = when (viewType) {
            CORRECT_ANSWER -> AnswerViewHolder(layoutInflater.inflate(R.layout.item_wu_your_answer, parent, false))
            TOP_INCORRECT_ANSWER -> AnswerViewHolder(
                layoutInflater.inflate(
                    R.layout.item_wu_top_answer,
                    parent,
                    false
                )
            )
            CORRECT_ANSWER_HEADER -> HeaderViewHolder(
                layoutInflater.inflate(
                    R.layout.item_wu_your_answer_header,
                    parent,
                    false
                )
            )
            TOP_INCORRECT_ANSWERS_HEADER -> HeaderViewHolder(
                layoutInflater.inflate(
                    R.layout.item_wu_top_answers_header,
                    parent,
                    false
                )
            )
            else -> AnswerViewHolder(layoutInflater.inflate(R.layout.item_wu_top_answer, parent, false))
        }

        if (holder is AnswerViewHolder) {
            answerViewHolders.add(holder)
        }

        return holder
    }

    /**
     * Header holders have nothing to bind; the cast holds because answer holders are only created
     * for the two types whose items are Answer subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AnswerViewHolder) {
            holder.bind(items[position] as RoundResultVM.WordUpVM.AnswerVM.Answer)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these four subtypes cover every AnswerVM.
        return when (items[position]) {
            is RoundResultVM.WordUpVM.AnswerVM.CorrectAnswerHeader -> CORRECT_ANSWER_HEADER
            is RoundResultVM.WordUpVM.AnswerVM.Answer.CorrectAnswer -> CORRECT_ANSWER
            is RoundResultVM.WordUpVM.AnswerVM.TopAnswersHeader -> TOP_INCORRECT_ANSWERS_HEADER
            is RoundResultVM.WordUpVM.AnswerVM.Answer.TopIncorrectAnswer -> TOP_INCORRECT_ANSWER
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val answerContainer: View = view.findViewById<FrameLayout>(R.id.answerViewContainer)
        val emptyViewContainer: View = view.findViewById<FrameLayout>(R.id.emptyViewContainer)
        private val progressView = view.findViewById<MRProgressWidget>(R.id.progressView)

        fun bind(answerVM: RoundResultVM.WordUpVM.AnswerVM.Answer) {
            revertRotatedState(answerVM)
            progressView.setProgress(answerVM.percent)
            progressView.setOptionText(answerVM.answerText)
            // usersNumber is text; it reads "user" only when it parses to exactly 1, so "1" gives
            // "1 user" while "2" or non-numeric text gives "users".
            val usersCount = answerVM.usersNumber.toIntOrNull()
            progressView.setOptionStatsText(
                if (usersCount != null && usersCount == 1) "${answerVM.usersNumber} user" else "${answerVM.usersNumber} users"
            )

            // The correct answer uses the positive style; top incorrect answers use the default
            // one.
            if (answerVM is RoundResultVM.WordUpVM.AnswerVM.Answer.CorrectAnswer) {
                progressView.setViewType(ProgressWidget.POSITIVE)
            } else {
                progressView.setViewType(ProgressWidget.DEFAULT)
            }
        }

        /**
         * Holders are reused, so both containers are reset from the model on every bind. A
         * placeholder's rotationX goes back to 0 in case it was left rotated.
         */
        private fun revertRotatedState(answerVM: RoundResultVM.WordUpVM.AnswerVM.Answer) {
            answerContainer.visibility = if (answerVM.flipped) View.VISIBLE else View.GONE
            emptyViewContainer.visibility = if (answerVM.flipped) View.GONE else View.VISIBLE
            if (!answerVM.flipped)
                emptyViewContainer.apply {
                    rotationX = 0f
                }
        }

        /**
         * Reads the model's flag at this holder's current adapter position and does not look at
         * the view state.
         */
        fun isFlipped(): Boolean {
            return (items[adapterPosition] as RoundResultVM.WordUpVM.AnswerVM.Answer).flipped
        }
    }

}
