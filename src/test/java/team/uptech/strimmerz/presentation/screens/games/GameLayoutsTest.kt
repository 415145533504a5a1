/*
 * Checks that every layout referenced only from game-screen sources inflates under the app theme.
 * It scans Kotlin sources for `R.layout.` names and takes those used under the games package and
 * nowhere else. It asserts that this set equals the keys of `parents`, then inflates each layout
 * into its listed parent and collects every failure.
 */
package team.uptech.strimmerz.presentation.screens.games

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import team.uptech.strimmerz.R

/** Every layout that only the game screens use inflates, the way the screens inflate it. */
@RunWith(RobolectricTestRunner::class)
class GameLayoutsTest {

    /**
     * Wraps the application in the app theme so theme attributes in the layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Each layout with the parent its code inflates it into: the owning view's kind, a list, or none. */
    private val parents: Map<String, (() -> ViewGroup)?> = listOf(
        "activity_game game_view_landscape host_surface_container winners_view_layout picture_this_view pt_answer_item_view " +
            "hunt_round_result_layout the_hunt_screen_layout raise_the_bar_view rtb_poll_view rtb_round_result_layout bar_view " +
            "wu_round_result_layout on_the_money_view otm_end_round_view_layout otm_question_view answer_option_button " +
            "io_round_info_view io_view_container io_view ladder_view_layout io_round_result_layout " +
            "dynamic_content_module_view_layout shoutout_layout" to { FrameLayout(context) },
        "video_controls_view chat_emoji shoutouts_module_view_layout wallet_view shoutout_price_picker_view_layout " +
            "shoutout_price_seekbar_layout game_default_header meta_bar legacy_chat pt_end_round_layout toast_container_layout"
            to { ConstraintLayout(context) },
        "interaction_bar_item_layout winner_user_item_layout winner_item_layout_top_winners winner_item_layout item_wu_your_answer " +
            "item_wu_top_answer item_wu_your_answer_header item_wu_top_answers_header ladder_finished_round_item_layout " +
            "ladder_current_round_item_layout ladder_upcoming_round_item_layout ladder_grid_item_layout toast_message_layout"
            to { RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) } },
        "the_hunt_browser_layout item_wallet" to null
    ).flatMap { (names, parent) -> names.split(" ").map { it to parent } }.toMap()

    /**
     * Collects each name written as `R.layout.name` in the `.kt` files given. Other file types are
     * skipped.
     */
    private fun layoutsIn(files: Sequence<File>) =
        files.filter { it.extension == "kt" }.flatMap { Regex("R\\.layout\\.(\\w+)").findAll(it.readText()).map { m -> m.groupValues[1] } }.toSet()

    @Test
    fun everyGameOnlyLayoutInflates() {
        // A relative path, so the test must run with the module directory as its working
        // directory.
        val sources = File("src/main/java/team/uptech/strimmerz")
        val games = File(sources, "presentation/screens/games")
        // `File.startsWith` compares path components, so this excludes everything under the games
        // directory.
        val gameOnly = layoutsIn(games.walk()) - layoutsIn(sources.walk().filter { !it.startsWith(games) })
        // Adding or dropping a game-only layout fails here until `parents` lists exactly the same
        // names.
        assertEquals(gameOnly, parents.keys)

        // Each layout is tried in turn, and failures become messages instead of ending the test.
        val failures = parents.mapNotNull { (name, parent) ->
            try {
                // A null parent inflates the layout with no root.
                val group = parent?.invoke()
                // The screens attach into their own view; lists and standalone layouts attach nowhere.
                LayoutInflater.from(context).inflate(R.layout::class.java.getField(name).getInt(null), group, group !is RecyclerView && group != null)
                null
            } catch (e: Throwable) {
                "$name: $e" + (e.cause?.let { " <- $it" } ?: "")
            }
        }
        // One assertion reports every failing layout at once, one per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
