/*
 * Tests the meta bar presenter and MetaBarVMMapper. attach() builds a game flow whose upstream
 * never emits and gives the presenter the selected-module subject and a dynamic module storage on
 * an idle socket. The container keeps each render as a triple of mode, meta bar props and default
 * header props. Selecting a module on the subject switches between the default header and a
 * module's custom bar. The last three tests call toVM directly on single elements.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.data.idleSocket
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.DynamicModuleContents
import team.uptech.strimmerz.data.templates_parsing.Background as ParsedBackground
import team.uptech.strimmerz.data.templates_parsing.ContentBoxElement
import team.uptech.strimmerz.data.templates_parsing.MetaBarContent
import team.uptech.strimmerz.domain.game.flow.*
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.interaction_modules.dynamic.DynamicModule
import team.uptech.strimmerz.domain.game.metabar.*
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.presentation.screens.games.round.quietLogger

class MetaBarTest {

    /**
     * Records every render in order, so tests can read the first or the newest.
     */
    private class Container : MetaBarContainerInterface {
        val renders = mutableListOf<Triple<Mode, MetaBarProps, DefaultGameHeaderProps>>()
        override fun render(mode: Mode, metaBarProps: MetaBarProps, defaultProps: DefaultGameHeaderProps) {
            renders += Triple(mode, metaBarProps, defaultProps)
        }
    }

    private val live = CustomHeaderLiveIcon(Image.Link("live.png"), "bold", "#ff0000", "ON AIR")
    private val selected = PublishSubject.create<ModuleType>()
    /**
     * The presenter reads this same storage instance, so modules a test sets up here are visible
     * to it.
     */
    private val storage = DynamicModulesStorage(idleSocket())
    private val container = Container()

    /**
     * Each call attaches a new presenter to the shared container, so a second call appends to the
     * same renders list.
     */
    private fun attach(backgroundColor: String?) {
        val header = GameHeaderSetup(live, backgroundColor, 0.5f, 0, Image.Link("logo.png"), null)
        val flow = GameFlow(Observable.never(), "g1", GameType.WORD_UP, quietLogger, null, header)
        MetaBarPresenter(flow, Schedulers.trampoline(), selected, storage).attachView(container)
    }

    @Test
    fun defaultHeaderShowsTheGamesLiveBadgeLogosAndBackground() {
        // Right after attach there is exactly one render. It is in default mode with the empty
        // meta bar. The header takes its icon, text and color from the live icon, has images on,
        // and uses the given color at alpha 0.5.
        attach("#101010")
        assertEquals(
            Triple(Mode.DEFAULT, MetaBarProps.DEFAULT_INSTANCE, DefaultGameHeaderProps(
                Image.Link("live.png"), "ON AIR", null, Image.Link("logo.png"), null, "#ff0000", true, Background("#101010", 0.5f, null)
            )),
            container.renders.single()
        )
        // A null background color falls back to the transparent background.
        attach(null)
        assertEquals(Background.TRANSPARENT_BACKGROUND, container.renders.last().third.background)
    }

    @Test
    fun dynamicModuleWithAMetaBarShowsItAndOtherModulesGoBackToTheHeader() {
        // A parsed template box whose id, c1, must end up as the custom bar's center element.
        val box = ContentBoxElement("c1", ContentBoxElement.ContentBoxContent(
            ParsedBackground("#222222", 1f, null), ContentBoxElement.Text("#ffffff", 12, null, 16, "Q 3/10"), null))
        val quiz = DynamicModuleContents("Quiz", "quiz", emptyList())
        // The quiz module has a meta bar with only a center element, so left and right stay null.
        storage.setupAvailableModules(listOf(DynamicModule("i", "a", true, "quiz", quiz, MetaBarContent(ParsedBackground("#000000", 0.8f, null), null, box, null))))
        attach("#101010")
        // Selecting quiz switches to custom mode with the module's own background (#000000 at 0.8)
        // and turns header images off.
        selected.onNext(ModuleType.DYNAMIC("quiz"))
        val (mode, props, header) = container.renders.last()
        assertEquals(listOf(Mode.CUSTOM, null, "c1", null, Background("#000000", 0.8f, null), false),
            listOf(mode, props.left, props.center?.id, props.right, props.background, header.shouldRenderImages))
        // Selecting a module without a meta bar, such as chat, goes back to default mode.
        selected.onNext(ModuleType.CHAT)
        assertEquals(Mode.DEFAULT, container.renders.last().first)
    }

    @Test
    fun contentBoxShowsItsTextIconAndBackground() {
        // The view model takes its font from the fourth text field and turns the size into a
        // float, so 12 becomes 12f. The title comes from the last field.
        val vm = MetaBarVMMapper.toVM(ContentBox("c1", ContentBox.ContentBoxContent(
            Background("#222222", 0.4f, null), ContentBox.Text("#ffffff", 12, 16, "serif", "Q 3/10"), "icon.png"))) as MetaBarElementVM.ContentBox
        assertEquals(listOf("c1", "icon.png", "Q 3/10", "#222222", 0.4f, "serif", 12f, "#ffffff"),
            with(vm) { listOf(id, iconUrl, title, bgColor, bgAlpha, font, textSize, textColor) })
    }

    @Test
    fun timerDrawsItsRingFromTheBorderAndCountsDownToItsTime() {
        // The border's two colors are used crosswise: the second becomes the progress stroke and
        // the first the background stroke. Width 3 becomes 3f, and the end date passes through
        // unchanged.
        val vm = MetaBarVMMapper.toVM(Timer("t1", Timer.TimerContent(
            Background("#000000", 0.5f, null), Timer.Text("#eeeeee", 10), Date(5000), Timer.Border("#111111", "#222222", 3)))) as MetaBarElementVM.Timer
        assertEquals(listOf("t1", "#222222", 3f, "#111111", "#000000", 0.5f, 10, "#eeeeee", Date(5000)),
            with(vm) { listOf(id, progressStrokeColor, strokeWidth, bgStrokeColor, bgFillColor, bgFillAlpha, dialTextSize, dialTextColor, finishesAt) })
    }

    @Test
    fun unknownElementHasNoView() {
        // Unknown elements map to null, so no view is made for them.
        assertNull(MetaBarVMMapper.toVM(Unknown))
    }
}
