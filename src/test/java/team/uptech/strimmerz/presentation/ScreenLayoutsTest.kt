package team.uptech.strimmerz.presentation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.xmlpull.v1.XmlPullParser
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import team.uptech.strimmerz.R

/**
 * Every layout that the code outside the game screens names (R.layout.* in its sources) inflates
 * in the app's theme: into a parent as the code does (attached when the layout is a <merge>),
 * without one for the few the code inflates bare. A layout holding a <fragment> (the activities'
 * navigation hosts) is inflated in an activity, which the fragment needs as its host, themed the same.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutsTest {

    /** Inflated with a null parent by the code (notification banner, country dialog, tab label). */
    private val inflatedBare = setOf("notification_layout", "choose_country_view", "single_tab_layout")

    private fun layoutNames(): Set<String> {
        val sources = File(System.getProperty("basedir") ?: ".", "src/main/java/team/uptech/strimmerz")
        val games = File(sources, "presentation/screens/games")
        return sources.walk()
            .filter { it.isFile && (it.extension == "kt" || it.extension == "java") && !it.startsWith(games) }
            .flatMap { Regex("""R\.layout\.(\w+)""").findAll(it.readText()).map { match -> match.groupValues[1] } }
            .toSortedSet()
    }

    @Test
    fun everyScreenLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val host by lazy {
            ContextThemeWrapper(Robolectric.buildActivity(AppCompatActivity::class.java).create().get(), R.style.AppTheme)
        }
        val names = layoutNames()
        val failures = names.mapNotNull { name ->
            try {
                val id = R.layout::class.java.getField(name).getInt(null)
                val parser = context.resources.getLayout(id)
                val tags = generateSequence { parser.takeIf { it.next() != XmlPullParser.END_DOCUMENT } }
                    .filter { it.eventType == XmlPullParser.START_TAG }.map { it.name }.toList()
                val inside = if ("fragment" in tags) host else context
                val parent = if (name in inflatedBare) null else FrameLayout(inside)
                LayoutInflater.from(inside).inflate(id, parent, tags.first() == "merge")
                null
            } catch (e: Throwable) {
                "$name: $e <- ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertTrue("only ${names.size} layouts found", names.size > 50)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
