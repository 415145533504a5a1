/*
 * Defines how the shoutout module's view and whatever drives it talk to each other, plus the state
 * the view renders. The view exposes user input as Observables: visibility, tier selection, text
 * changes and button clicks. It takes a full ShoutoutModuleProps on each render. The props hold
 * the price ladder, the queue text for each tier, the user's details, the action button and the
 * text counter. DEFAULT gives an empty starting state.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import io.reactivex.Observable
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface ShoutoutsModuleContract {
    interface ShoutOutModuleView : BaseViewInterface {
        fun moduleVisibilityChanges(): Observable<Boolean>
        fun tierSelectedEvents(): Observable<ShoutoutModuleProps.ShoutoutTier>
        fun shoutoutTextChanges(): Observable<String>
        fun actionButtonClicks(): Observable<Unit>
        fun render(props: ShoutoutModuleProps)
        fun showKeyboard()
    }

    /**
     * The three render flags tell the view which layers to draw. DEFAULT draws the user images and
     * the foreground layer but not the shoutout text.
     */
    data class ShoutoutModuleProps(
        val priceLadder: ShoutoutPriceLadder,
        val shoutoutsQueueStatus: ShoutoutsQueueStatus,
        val username: String,
        val userAvatar: String?,
        val userFrame: String?,
        val actionButton: ShoutoutActionButton,
        val shoutoutText: String,
        val symbolsCounter: SymbolsCounterProps,
        val renderShoutoutText: Boolean,
        val renderUserImages: Boolean,
        val renderFgLayer: Boolean,
    ) {

        data class ShoutoutPriceLadder(
            val tiers: ArrayList<ShoutoutTier>,
            val selectedTier: ShoutoutTier
        )

        /**
         * The price views pass color to Color.parseColor, so it must be in a form such as #RRGGBB
         * or #AARRGGBB. Tier equality compares every field, and the picker's indexOf depends on
         * that.
         */
        data class ShoutoutTier(
            val tierName: String,
            val displayCurrencyAmount: String,
            val currencyAmount: Float,
            val currencyType: Currency,
            val currencyImage: String?,
            val color: String,
            val fontColor: String,
            val fgLayer: String?,
        )

        /**
         * Start and Submit are enabled, and Not Enough Coins is disabled and grey. Submit takes
         * its colors from the caller. The other two carry fixed colors in hex form.
         */
        sealed class ShoutoutActionButton(
            var label: String,
            var color: String,
            var fontColor: String,
            val isEnabled: Boolean
        ) {
            object ActionStart : ShoutoutActionButton("Start", "#FFFFFF", "#000000", true)
            class ActionSubmit(color: String, fontColor: String) : ShoutoutActionButton("Submit", color, fontColor, true)
            object ActionNotEnoughCoins : ShoutoutActionButton("Not Enough Coins", "#FFEFEFEF", "#FF8F8F8F", false)
        }

        data class ShoutoutsQueueStatus(
                val tiers: List<ShoutoutTierQueueStatus>,
                val queueStatusForSelectedTier: ShoutoutTierQueueStatus
        )

        /**
         * Links a queue message to a tier by name. An empty queueStatus makes the price picker
         * hide its queue row.
         */
        data class ShoutoutTierQueueStatus(
                val tierName: String,
                val queueStatus: String,
        )

        data class SymbolsCounterProps(
            val maxSymbols: Int,
            val currentValue: Int,
        )

        companion object {
            /**
             * The starting state is an empty ladder whose selected tier is a white "default" tier
             * with an amount of zero. It has empty queue info, no avatar or frame, the Start
             * button, and a counter at 0 of SHOUTOUT_MAX_SYMBOLS.
             */
            val DEFAULT = ShoutoutModuleProps(
                ShoutoutPriceLadder(arrayListOf(), ShoutoutTier("default", "", 0.0F, Currency(CurrencyType.RIPKOINS, ""), "", "#FFFFFF", "#FFFFFF", "")),
                ShoutoutsQueueStatus(listOf(), ShoutoutTierQueueStatus("", "")),
                "",
                null,
                null,
                ShoutoutActionButton.ActionStart,
                "",
                SymbolsCounterProps(SHOUTOUT_MAX_SYMBOLS, 0),
                false,
                true,
                true
            )
        }
    }
}
