package team.uptech.strimmerz.presentation

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.rules.ExternalResource
import team.uptech.strimmerz.domain.home.model.PageView
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.domain.home.model.ViewSection
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.presentation.base.BaseViewInterface

/**
 * Puts RxJava's computation clock (debounce, throttleFirst) in the test's hands and runs io work
 * in place, so a presenter's streams deliver when the test lets time pass.
 */
class RxClock : ExternalResource() {
    private val scheduler = TestScheduler()

    override fun before() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() = RxJavaPlugins.reset()

    fun pass(millis: Long = 1_000) = scheduler.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
}

/** Records what a presenter shows through BaseViewInterface. */
open class ShownErrors : BaseViewInterface {
    val errors = mutableListOf<String>()
    override fun showMessage(message: String) = Unit
    override fun showMessageWithTitle(title: String, message: String) = Unit
    override fun showError(error: Throwable) { errors += error.message ?: "" }
    override fun showError(errorMessage: String) { errors += errorMessage }
}

/** A NavigatorInterface that writes each call into [calls] as `name(arg,arg)`. */
fun recordingNavigator(calls: MutableList<String>): NavigatorInterface =
    Proxy.newProxyInstance(NavigatorInterface::class.java.classLoader, arrayOf(NavigatorInterface::class.java)) { _, method, args ->
        calls += method.name + (args ?: emptyArray()).joinToString(",", "(", ")")
        null
    } as NavigatorInterface

/** A template page with the given sections and header background colour. */
fun pageView(id: String, sections: List<ViewSection> = emptyList(), headerColor: String = "#FFFFFF"): PageView {
    val black = Theme.BackgroundInfo("#000000", null, 1f)
    val white = Theme.ColorInfo("#FFFFFF", 1f)
    return PageView(id, id, sections, Theme(black,
        Theme.CategoryBar(null, Theme.CategoryBar.State(white, null), Theme.CategoryBar.State(null, null)),
        Theme.Footer(black, Theme.Icons(white, white), Theme.Footer.FooterTextTheme(1f, "#FFFFFF")),
        Theme.Header(Theme.BackgroundInfo(headerColor, null, 1f), Theme.HeaderIcons(1f, "#000000"), white)))
}
