/*
 * Shows the join screen on Android through a fragment managed by the FragmentManager. Each render
 * replaces the current fragment with a new one built from the props. Its join and close clicks are
 * forwarded onto two subjects that outlive the fragment, so subscribers keep getting clicks across
 * renders. closeJoinView dismisses the fragment and stops forwarding; goToGameView opens the game
 * activity in a fresh task.
 */
package team.uptech.strimmerz.presentation.join_game

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.jetbrains.anko.intentFor
import team.uptech.strimmerz.presentation.join_game.widget.JoinGameFragment
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.utils.logError

class JoinGameHelper(private val fm: FragmentManager,
                     private val context: Context) : JoinGameViewInterface {
    private var joinFragment: JoinGameFragment? = null
    private var joinDisposable: Disposable? = null
    private var cancelDisposable: Disposable? = null
    /**
     * Created once and never reassigned, so one subscription sees clicks from every later
     * fragment; PublishSubject replays nothing, so clicks with no subscriber are lost.
     */
    private var joinEvents = PublishSubject.create<Unit>()
    private var cancelEvents = PublishSubject.create<Unit>()
    override fun render(props: JoinViewProps) {
        // Dismisses any earlier fragment first so only one is shown; the state-loss variant does
        // not throw after state has been saved.
        joinFragment?.dismissAllowingStateLoss()
        joinFragment = JoinGameFragment.newInstance(props).apply {
            show(fm, null)
        }
        // Stops forwarding from the replaced fragment before hooking up the new one.
        joinDisposable?.dispose()
        joinDisposable = joinFragment?.joinGameClicks()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
            joinEvents.onNext(it)
        }, this::logError)
        cancelDisposable?.dispose()
        cancelDisposable = joinFragment?.closeClicks()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
            cancelEvents.onNext(it)
        }, this::logError)
    }

    override fun goToGameView() {
        val intent = context.intentFor<GameActivity>().apply {
            // The game activity becomes the root of a new task and the current task's activities
            // are cleared.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
    }

    override fun showError(error: Throwable) {
        Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
    }

    override fun joinGameEvents(): PublishSubject<Unit> {
        return joinEvents
    }

    override fun closeJoinNowClicks(): PublishSubject<Unit> {
        return cancelEvents
    }

    override fun closeJoinView() {
        // Only the forwarding is cut; the subjects stay open, so the delegate's subscriptions
        // survive.
        joinFragment?.dismissAllowingStateLoss()
        joinDisposable?.dispose()
        joinDisposable = null
        cancelDisposable?.dispose()
        cancelDisposable = null
    }

}
