/*
 * Drives the shoutout module presenter through a recording view and checks each props snapshot it
 * renders. Each test starts from the presenter attached in attach(). That presenter reads balances
 * only from the balances subject and game events only from the fake gateway's events subject, and
 * it offers two tiers: Bronze at 10 and Gold at 50. Tests push view input and balance updates into
 * subjects and then read the newest render, the view's said lines or the actions the fake gateway
 * captured. The presenter gets the trampoline scheduler, so a test can assert right after it
 * emits.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.*
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.model.SendShoutout
import team.uptech.strimmerz.domain.game.flow.model.UpdateShoutoutQueueEvent
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.*
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.*
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutOutModuleView
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier
import team.uptech.strimmerz.presentation.screens.games.round.RecordingView
import team.uptech.strimmerz.presentation.screens.games.round.VirtualTime

/** Under Robolectric because a submit is reported to the analytics SDK that the app starts. */
@RunWith(RobolectricTestRunner::class)
class ShoutoutModulePresenterTest {

    /**
     * Keeps every props object in render order and exposes each user input as a PublishSubject
     * that a test emits on. last throws if nothing has been rendered yet.
     */
    private class View : RecordingView(), ShoutOutModuleView {
        val renders = mutableListOf<ShoutoutModuleProps>()
        val last get() = renders.last()
        val tiers = PublishSubject.create<ShoutoutTier>()
        val text = PublishSubject.create<String>()
        val clicks = PublishSubject.create<Unit>()
        val visibility = PublishSubject.create<Boolean>()
        override fun moduleVisibilityChanges() = visibility
        override fun tierSelectedEvents() = tiers
        override fun shoutoutTextChanges() = text
        override fun actionButtonClicks() = clicks
        override fun render(props: ShoutoutModuleProps) {
            renders += props
        }
        override fun showKeyboard() = say("keyboard")
    }

    /**
     * Click throttling runs on this virtual clock, so a throttle window ends only when a test
     * calls time.pass.
     */
    @get:Rule
    val time = VirtualTime()
    private val balances = PublishSubject.create<BalanceInfo>()
    /**
     * Only getUser and getUserBalanceUpdates are overridden. Every other member is delegated to
     * unimplemented().
     */
    private val users = object : UserGatewayInterface by unimplemented() {
        override fun getUser() = Maybe.just(ann)
        override fun getUserBalanceUpdates() = balances
    }
    private val fake = FakeGameGateway()
    /**
     * Everything else goes to the fake, but allGameEvents returns fake.events so a test can inject
     * queue updates with onNext.
     */
    private val gateway = object : GameGatewayInterface by fake {
        override fun allGameEvents() = fake.events
    }
    /**
     * Held in a field so the draft test subscribes to the same instance the presenter writes to.
     */
    private val drafts = ShoutoutDraftInProgressUseCase()
    /**
     * Both tiers are priced in RIPKOINS. The module lists Bronze first, and the first test shows
     * Bronze as the tier selected at start.
     */
    private val bronze = ShoutoutsTier("Bronze", "10", 10f, CurrencyType.RIPKOINS, "coin", "#cd7f32", "#ffffff", null)
    private val gold = ShoutoutsTier("Gold", "50", 50f, CurrencyType.RIPKOINS, "coin", "#ffd700", "#000000", "shine")
    private val view = View()

    @Before
    fun attach() {
        // The presenter is not kept in a field. The view subjects and gateway fields are the
        // test's only handles on it.
        ShoutoutModulePresenter(
            GetUserUseCase(users), SubmitShoutoutUseCase(gateway), GetUpdateShoutoutQueueEventsUseCase(gateway), drafts,
            ShoutoutsModule("i", "a", true, listOf(bronze, gold), listOf(CurrencyType.RIPKOINS)),
            GetUserBalanceUpdatesUseCase(users, unimplemented()), Schedulers.trampoline()
        ).attachView(view)
    }

    /**
     * Emits one balance of the given currency. Its display text is the Float as a string, so 10f
     * gives "10.0".
     */
    private fun wallet(type: CurrencyType, amount: Float) =
        balances.onNext(BalanceInfo(listOf(Balance("$amount", amount, Currency(type, null))), false))

    /**
     * Finds the rendered ladder entry by name, so selecting it sends the object the presenter
     * drew. first throws if no entry has that name.
     */
    private fun tier(tier: ShoutoutsTier) = view.last.priceLadder.tiers.first { it.tierName == tier.name }

    /**
     * Flattens the button into label, background color, font color and enabled flag, so one
     * assertEquals covers all four.
     */
    private fun button() = with(view.last.actionButton) { listOf(label, color, fontColor, isEnabled) }

    @Test
    fun submitIsAllowedOnlyWhenTheWalletHoldsTheSelectedTiersPrice() {
        // Before any balance arrives, the button already reads Not Enough Coins.
        assertEquals("Not Enough Coins", button()[0])
        // 100 CASH does not count, because both tiers cost RIPKOINS.
        wallet(CurrencyType.CASH, 100f)
        assertEquals(listOf("Not Enough Coins", "#FFEFEFEF", "#FF8F8F8F", false), button())
        // Exactly 10 RIPKOINS meets the Bronze price of 10. With empty text the enabled button
        // reads Start.
        wallet(CurrencyType.RIPKOINS, 10f)
        assertEquals(listOf("Start", "#FFFFFF", "#000000", true), button())
        // Once there is text, the button becomes Submit in Bronze's own colors.
        view.text.onNext("Hi")
        assertEquals(listOf("Submit", "#cd7f32", "#ffffff", true), button())
        // Gold costs 50, so a wallet of 10 disables the button again.
        view.tiers.onNext(tier(gold))
        assertEquals("Not Enough Coins", button()[0])
    }

    @Test
    fun startOpensTheKeyboardAndSubmitSendsTheShoutoutAndClearsTheText() {
        wallet(CurrencyType.RIPKOINS, 10f)
        // With no text yet, the click opens the keyboard instead of sending.
        view.clicks.onNext(Unit)
        assertEquals(listOf("keyboard"), view.said)
        // Passing the throttle window keeps the next click from being dropped.
        time.pass(ACTION_CLICKS_THROTTLE_DURATION)
        view.text.onNext("Hi all")
        // Both clicks fall inside one throttle window, so only one SendShoutout is captured.
        view.clicks.onNext(Unit)
        view.clicks.onNext(Unit)
        assertEquals(listOf(SendShoutout("Hi all", "Bronze")), fake.actions)
        // After sending, the text is emptied and renderShoutoutText is true so the field is
        // redrawn.
        assertEquals("" to true, view.last.shoutoutText to view.last.renderShoutoutText)
    }

    @Test
    fun textIsCountedAgainstTheShoutoutLimitAndADraftIsReported() {
        // Subscribing before typing catches the draft flag when the module is hidden.
        val inProgress = drafts.shoutoutInProgress.test()
        view.text.onNext("Hello")
        // The counter pairs the limit with the length used: "Hello" counts 5.
        assertEquals(ShoutoutModuleProps.SymbolsCounterProps(SHOUTOUT_MAX_SYMBOLS, 5), view.last.symbolsCounter)
        // Hiding the module while it holds text reports a draft in progress exactly once.
        view.visibility.onNext(false)
        assertEquals(listOf(true), inProgress.values())
    }

    @Test
    fun queueStatusFollowsTheSelectedTier() {
        // Queue statuses arrive keyed by tier name.
        fake.events.onNext(UpdateShoutoutQueueEvent(mapOf("Bronze" to "3 ahead", "Gold" to "1 ahead")))
        assertEquals("3 ahead", view.last.shoutoutsQueueStatus.queueStatusForSelectedTier.queueStatus)
        // Selecting Gold switches the status to Gold's entry and sets renderFgLayer.
        view.tiers.onNext(tier(gold))
        assertEquals("1 ahead" to true, view.last.shoutoutsQueueStatus.queueStatusForSelectedTier.queueStatus to view.last.renderFgLayer)
        // A tier name missing from the map gives an empty status.
        view.tiers.onNext(tier(gold).copy(tierName = "Silver"))
        assertEquals("", view.last.shoutoutsQueueStatus.queueStatusForSelectedTier.queueStatus)
    }
}
