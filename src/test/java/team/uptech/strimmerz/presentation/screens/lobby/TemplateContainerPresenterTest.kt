/*
 * Runs TemplateContainerPresenter against in-memory fakes and checks what it renders, which pages
 * it loads and which deep links it runs. The home gateway records each requested HomeViewType in
 * loaded and always answers with the same two views titled "Lobby". The deeplink fake records each
 * link together with the view that sent it. Each test attaches a Tab, pushes user input through
 * the Tab's PublishSubjects and then reads the Tab's recorded renders and modal calls. Work runs
 * on the trampoline scheduler, so a load finishes inside attachView or inside the onNext call that
 * starts it.
 */
package team.uptech.strimmerz.presentation.screens.lobby

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.SupportedCurrenciesStorage
import team.uptech.strimmerz.domain.FakeGameGateway
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.GameAvailableEvent
import team.uptech.strimmerz.domain.game.flow.model.GameFlowState.GameAvailable
import team.uptech.strimmerz.domain.home.GetLobbyDataUseCase
import team.uptech.strimmerz.domain.home.HomeGatewayInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.home.model.HomeInfo
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.pageView
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.screens.template_list_screen.model.ScrollEndEvent
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.utils.Logger

/** A tab of template pages (lobby, store, profile, generic). Robolectric: android.os.Bundle. */
@RunWith(RobolectricTestRunner::class)
class TemplateContainerPresenterTest {

    /**
     * JUnit applies this rule around each test. The tap test calls pass() after each tap, before
     * the next step.
     */
    @get:Rule
    val clock = RxClock()

    private val game = FakeGameGateway()
    /**
     * The presenter receives this as its stream of reload requests. The reload test shows that
     * only values equal to the Tab's own homeViewType cause a load.
     */
    private val updates = PublishSubject.create<HomeViewType>()
    /**
     * Gets one entry per getHomeViewData call, so its size is the number of page loads.
     */
    private val loaded = mutableListOf<HomeViewType>()
    private val links = mutableListOf<String>()
    /**
     * Every member except getHomeViewData is delegated to the object returned by unimplemented().
     */
    private val home = object : HomeGatewayInterface by unimplemented() {
        override fun getHomeViewData(homeViewType: HomeViewType): Single<HomeInfo> {
            loaded += homeViewType
            // Returns a fixed answer, so every reload yields the same ids v1 and v2. Only the
            // selected position can differ between renders.
            return Single.just(HomeInfo(listOf(pageView("v1"), pageView("v2")), "Lobby"))
        }
    }
    private val deeplinks = object : DeeplinkExecutorFeatureInterface {
        // Joins the link and the source view into one string, so a single assertion checks both.
        override fun handleExecutableDeeplink(link: String, isDeeplink: Boolean, fromView: HomeViewType?) { links += "$link from $fromView" }
    }
    private val logger = object : Logger {
        override fun logInfo(tag: String, message: String) = Unit
        override fun logError(tag: String, error: Throwable) = Unit
    }
    /**
     * GameHolder wraps FakeGameGateway, so anything pushed into game.events reaches the presenter.
     * The reload test relies on a game event causing a reload.
     */
    private val presenter = TemplateContainerPresenter(GetLobbyDataUseCase(home), Schedulers.trampoline(), updates, deeplinks,
        GameHolder(game, Observable.never(), SupportedCurrenciesStorage(), logger))

    /**
     * Its homeViewType tells the presenter which page this tab shows. The tap test expects every
     * link to be tagged with it.
     */
    private class Tab(override val homeViewType: HomeViewType) : ShownErrors(), TemplateContainerViewInterface {
        val rendered = mutableListOf<TemplateListProps>()
        val shown = mutableListOf<String>()
        val taps = PublishSubject.create<SectionActionData>()
        val confirms = PublishSubject.create<String>()
        val selections = PublishSubject.create<Int>()
        override fun render(templatesListFragmentProps: TemplateListProps) { rendered += templatesListFragmentProps }
        override fun templateClicks() = taps
        override fun confirmationModalClicks() = confirms
        override fun closeActiveConfirmationModal() { shown += "closed" }
        override fun displayConfirmationModal(confirmation: Confirmation) {
            shown += "confirm ${confirmation.title}"
        }
        override fun viewSelections() = selections
        // Returns a new subject on each call and never emits on it, so no scroll-end event ever
        // reaches the presenter.
        override fun scrollEndEvents() = PublishSubject.create<ScrollEndEvent>()
        override fun executeNavigationAction(navigationAction: NavigationAction) = Unit
    }

    /**
     * Because of the trampoline scheduler, the tab has already been rendered with the loaded page
     * when this returns.
     */
    private fun attach(type: HomeViewType = HomeViewType.Home) = Tab(type).also { presenter.attachView(it) }

    @Test
    fun pageIsLoadedIntoProps() {
        val tab = attach()
        // scrollStates is expected to hold one entry per view, which is two here. With no view
        // requested, position 0 is selected.
        val props = tab.rendered.last()
        assertEquals(listOf("v1", "v2"), props.views.map { it.id })
        assertEquals("Lobby", props.pageTitle)
        assertEquals(0, props.selectedViewPosition)
        assertEquals(2, props.scrollStates.size)
    }

    @Test
    fun viewToOpenIsSelectedOnceThenTheUsersChoiceStays() {
        // Set before attach, so the first render selects v2 at index 1.
        presenter.setInternalViewToOpen("v2")
        val tab = attach()
        assertEquals(1, tab.rendered.last().selectedViewPosition)
        // The user picks index 0 and then a Home reload arrives. The position stays 0, so the
        // requested view is applied only once and is not re-applied on later reloads.
        tab.selections.onNext(0)
        updates.onNext(HomeViewType.Home)
        assertEquals(0, tab.rendered.last().selectedViewPosition)
    }

    @Test
    fun reloadsForItsOwnUpdatesAndWhenAGameBecomesAvailable() {
        attach()
        // The Store update is ignored by a Home tab. The expected 3 loads are the initial load,
        // the Home update and the game event.
        updates.onNext(HomeViewType.Store)
        updates.onNext(HomeViewType.Home)
        // These colours and texts exist only so that a GameAvailableEvent can be built. The test
        // checks only that the event triggers a load.
        val footer = GameAvailable.FooterInfo("#000000", null, null)
        val button = GameAvailable.ButtonInfo("#000000", "Join", "#FFFFFF")
        game.events.onNext(GameAvailableEvent(null, "Live now", "#FFFFFF", footer, button, null))
        assertEquals(3, loaded.size)
    }

    @Test
    fun tapRunsItsLinkOrAsksForConfirmationFirst() {
        val tab = attach(HomeViewType.Store)
        // This tap carries no Confirmation, so its link runs at once and no modal is shown.
        tab.taps.onNext(SectionActionData("https://streamapp.example/app/equipavatar?id=a1"))
        clock.pass()
        // This tap carries a Confirmation, so only the modal titled "Buy it?" is shown. The tapped
        // link itself never appears in links.
        tab.taps.onNext(SectionActionData("https://x.example", Confirmation(null, null, "https://x.example", "Buy it?")))
        clock.pass()
        // A confirmation click closes the modal and runs the link it emits, the purchase link,
        // rather than the link that was tapped.
        tab.confirms.onNext("https://streamapp.example/app/purchaseavatar?id=a1")
        assertEquals(listOf("confirm Buy it?", "closed"), tab.shown)
        assertEquals(listOf("https://streamapp.example/app/equipavatar?id=a1 from ${HomeViewType.Store}",
            "https://streamapp.example/app/purchaseavatar?id=a1 from ${HomeViewType.Store}"), links)
    }
}
