/*
 * Keeps one immutable props snapshot for the shoutout module and re-renders the view when user,
 * balance, queue, text, tier or click events change it. The constructor builds the price ladder
 * from the module's tiers and selects the first one. attachView then subscribes to the view's
 * event streams and the domain streams, and each handler replaces props with a modified copy. The
 * action button is recomputed through getNewButton from the cached balance list, the current text
 * and the selected tier. renderShoutoutText, renderFgLayer and renderUserImages are set true for
 * one render and cleared right after, and every subscription is added to compositeDisposable.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.GetUpdateShoutoutQueueEventsUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.model.Balance
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutOutModuleView
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutActionButton
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutActionButton.ActionNotEnoughCoins
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutActionButton.ActionStart
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutActionButton.ActionSubmit
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutPriceLadder
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTier
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutTierQueueStatus
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutsModuleContract.ShoutoutModuleProps.ShoutoutsQueueStatus
import team.uptech.strimmerz.utils.disposedBy

/**
 * Throttle window in milliseconds, so only the first action click within each 500 ms window gets
 * through.
 */
const val ACTION_CLICKS_THROTTLE_DURATION = 500L

class ShoutoutModulePresenter(
    private val getUserUseCase: GetUserUseCase,
    private val sendShoutoutUseCase: SubmitShoutoutUseCase,
    private val getUpdateShoutoutQueueEventsUseCase: GetUpdateShoutoutQueueEventsUseCase,
    private val shoutoutDraftInProgressUseCase: ShoutoutDraftInProgressUseCase,
    shoutoutsInteractionModule: ShoutoutsModule,
    private val balanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
    private val observeScheduler: Scheduler
) : BasePresenter<ShoutOutModuleView>() {

    /**
     * Props is replaced with copies and never changed in place, so each render receives a complete
     * snapshot.
     */
    private var props = ShoutoutModuleProps.DEFAULT
    /**
     * The balance list stays empty until the balance stream first emits, and is cleared and
     * refilled on each emission.
     */
    private val balance = arrayListOf<Balance>()

    init {
        // The module must supply at least one tier, because first() throws on an empty list.
        val tiers = ArrayList(shoutoutsInteractionModule.tiers.map {
            ShoutoutTier(
                it.name,
                it.displayCurrencyAmount,
                it.currencyAmount,
                Currency(it.currencyType, it.currencyImage),
                it.currencyImage,
                it.color,
                it.fontColor,
                it.fgLayer
            )
        })

        // At this point the balance list is still empty, so isActionButtonEnabled returns false
        // and the first button is ActionNotEnoughCoins.
        props = props.copy(
            priceLadder = ShoutoutPriceLadder(
                tiers = tiers,
                selectedTier = tiers.first()
            ),
            actionButton = getNewButton(props.shoutoutText, tiers.first())
        )
    }

    override fun attachView(view: ShoutOutModuleView?) {
        super.attachView(view)

        // The balance list and the button are updated in doOnNext, before observeOn, and only the
        // render runs on observeScheduler.
        balanceUpdatesUseCase.getUserBalanceUpdates()
            .doOnNext { balanceInfo ->
                balance.clear()
                balance.addAll(balanceInfo.balances)
                props =
                    props.copy(
                        actionButton = getNewButton(props.shoutoutText, props.priceLadder.selectedTier)
                    )
            }
            .observeOn(observeScheduler)
            .subscribe({ this.view?.render(props) }, { handleError(it) })
            .disposedBy(compositeDisposable)

        // Renders the props built by the constructor right away, without waiting for any stream to
        // emit.
        view?.render(props)

        // One-shot flags are raised for a single render and then cleared again
        view?.actionButtonClicks()
            ?.throttleFirst(ACTION_CLICKS_THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            ?.observeOn(observeScheduler)
            ?.subscribe {
                // ActionStart means funds suffice but the text is empty, so the click only opens
                // the keyboard.
                if (props.actionButton is ActionStart) {
                    this.view?.showKeyboard()
                } else {
                    // The selected tier's currency amount is logged to analytics before the tier
                    // name and text are submitted.
                    AnalyticsWrapper.shoutoutSubmitted(props.priceLadder.selectedTier.currencyAmount)
                    sendShoutoutUseCase.submitShoutout(
                        props.priceLadder.selectedTier.tierName,
                        props.shoutoutText
                    )
                    // The text is cleared and renderShoutoutText is raised for exactly one render. It
                    // is then reset, so later renders do not repeat the submit effect.
                    props = props.copy(
                        shoutoutText = "",
                        renderShoutoutText = true
                    )
                    this.view?.render(props)
                    props = props.copy(
                        renderShoutoutText = false
                    )
                }
            }?.disposedBy(compositeDisposable)

        // Choosing the tier that is already selected is ignored, so a repeat tap does not trigger
        // another foreground-layer render.
        view?.tierSelectedEvents()
            ?.observeOn(observeScheduler)
            ?.subscribe { tier ->
                if (props.priceLadder.selectedTier != tier) {
                    // The queue status for the new tier comes from the tier list of the last queue
                    // update. If that tier is not listed, a status with an empty string is used.
                    val shoutoutsQueueStatus = props.shoutoutsQueueStatus.copy(
                        queueStatusForSelectedTier = props.shoutoutsQueueStatus.tiers.firstOrNull { tierQueueStatus ->
                            tierQueueStatus.tierName == tier.tierName
                        } ?: ShoutoutTierQueueStatus(tier.tierName, "")
                    )

                    props = props.copy(
                        priceLadder = props.priceLadder.copy(selectedTier = tier),
                        shoutoutsQueueStatus = shoutoutsQueueStatus,
                        actionButton = getNewButton(props.shoutoutText, tier)
                    )
                    // renderFgLayer is set only after the new tier, queue status and button are
                    // in props, so the one render that carries it shows the new tier.
                    props = props.copy(renderFgLayer = true)
                    this.view?.render(props)
                    props = props.copy(
                        renderFgLayer = false
                    )
                }
            }?.disposedBy(compositeDisposable)

        // Each text change recomputes the button and the counter. For example, with enough coins,
        // "" gives ActionStart, and "hi" gives ActionSubmit in the tier's colors with currentValue
        // 2.
        view?.shoutoutTextChanges()
            ?.observeOn(observeScheduler)
            ?.subscribe { text ->
                props =
                    props.copy(
                        actionButton = getNewButton(text, props.priceLadder.selectedTier),
                        shoutoutText = text,
                        symbolsCounter = props.symbolsCounter.copy(currentValue = text.length)
                    )
                this.view?.render(props)
            }?.disposedBy(compositeDisposable)

        // On each visibility change, reports whether a non-empty draft exists. This handler does
        // not render and does not switch to observeScheduler.
        view?.moduleVisibilityChanges()
            ?.subscribe { shoutoutDraftInProgressUseCase.shoutoutInProgress(props.shoutoutText.isNotEmpty()) }
            ?.disposedBy(compositeDisposable)


        // When a user emission arrives, the name, avatar and frame are copied into props and
        // renderUserImages is raised for that one render.
        getUserUseCase.getUser()
            .observeOn(observeScheduler)
            .subscribe({
                props = props.copy(
                    username = it.name,
                    userAvatar = it.avatarLink,
                    userFrame = it.avatarFrame,
                    renderUserImages = true
                )
                this.view?.render(props)
                // renderUserImages is true only in the render that follows a user emission. Later
                // renders from other streams carry false.
                props = props.copy(renderUserImages = false)
            }, {
                handleError(it)
            })
            .disposedBy(compositeDisposable)


        getUpdateShoutoutQueueEventsUseCase.updateShoutoutsQueueEvents()
            .observeOn(observeScheduler)
            .subscribe({
                // The selected tier name is read before props is replaced, so the status for the
                // selected tier matches the current selection.
                val selectedTierName = props.priceLadder.selectedTier.tierName
                // The update maps tier names to status strings, and both the full tier list and
                // the selected tier's entry are replaced. For example, with {A: "x", B: "y"} and
                // tier B selected, queueStatusForSelectedTier becomes (B, "y"). A tier missing
                // from the map gets "".
                props =
                    props.copy(
                        shoutoutsQueueStatus = ShoutoutsQueueStatus(
                            tiers = it.entries.map { entry ->
                                ShoutoutTierQueueStatus(
                                    entry.key,
                                    entry.value
                                )
                            },
                            queueStatusForSelectedTier = ShoutoutTierQueueStatus(
                                selectedTierName,
                                it[selectedTierName] ?: ""
                            )
                        )
                    )
                this.view?.render(props)
            }, {
                handleError(it)
            }).disposedBy(compositeDisposable)
    }

    /**
     * Finds the balance entry whose currency type matches the tier's. The button is enabled only
     * when that amount is at least the tier price. With amount 100 and price 150, the result is
     * false. With no matching entry, the result is also false.
     */
    private fun isActionButtonEnabled(selectedTier: ShoutoutTier) =
        balance.firstOrNull { it.currency.type == selectedTier.currencyType.type }?.let {
            it.amount >= selectedTier.currencyAmount
        } ?: false

    /**
     * Insufficient funds always gives ActionNotEnoughCoins whatever the text. With enough funds,
     * empty text gives ActionStart, and non-empty text gives ActionSubmit in the selected tier's
     * colors.
     */
    private fun getNewButton(
        shoutoutText: String,
        selectedTier: ShoutoutTier
    ): ShoutoutActionButton {
        return if (isActionButtonEnabled(selectedTier)) {
            if (shoutoutText.isNotEmpty()) {
                ActionSubmit(
                    color = selectedTier.color,
                    fontColor = selectedTier.fontColor
                )
            } else {
                ActionStart
            }
        } else ActionNotEnoughCoins
    }
}
