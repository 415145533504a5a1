/*
 * Turns purchase deeplinks into billing flows, and handles purchase updates by verifying each one,
 * consuming it and refreshing the balance, then showing a message. Both pipelines are subscribed
 * in init, so handleBilllingDeeplink only pushes a product id into a stream that is already being
 * listened to. Messages are shown on the observe scheduler, and an empty string means nothing is
 * shown.
 */
package team.uptech.strimmerz.presentation.in_app_purchases

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase

class InAppPurchasesManager(
        private val verifyPurchaseUseCase: VerifyPurchaseUseCase,
        private val billingManager: BillingManagerInterface,
        private val getUserBalanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
        private val navigator: NavigatorInterface,
        observeScheduler: Scheduler) {


    /**
     * A PublishSubject passes on only the ids sent after it is subscribed, and init subscribes
     * before any caller can reach it.
     */
    private val deeplinkEvents = PublishSubject.create<String>()

    init {
        deeplinkEvents.subscribe { productId ->
            billingManager.showBillingFlow(productId)
        }

        billingManager.purchaseUpdates()
                .filter { it.isNotEmpty() }
                .flatMap { Observable.fromIterable(it) }
                .flatMapSingle { purchase -> verifyPurchaseUseCase.verifyPurchase(purchase.originalJson).map { Pair(purchase, it) } }
                .flatMap {
                    val purchase = it.first
                    val response = it.second
                    when (response.status) {
                        PURCHASE_ALREADY_APPLIED -> {
                            // An already applied purchase is only consumed, and the empty string
                            // keeps any message from being shown.
                            billingManager.consumePurchase(purchase).flatMapObservable { Observable.just("") }
                        }
                        PURCHASE_VERIFIED -> {
                            // Coins are logged and the balance refreshed only after consumption
                            // succeeds, and the success text is sent only once the refresh
                            // completes.
                            billingManager.consumePurchase(purchase)
                                    .doOnSuccess { AnalyticsWrapper.userPurchasedCoins(purchase.sku) }
                                    .flatMapCompletable { getUserBalanceUpdatesUseCase.updateBalance() }
                                    .andThen(Observable.just("Coins Added!"))
                        }
                        else -> Observable.just("Couldn't verify purchase. Code: ${response.status}. Please contact support.")

                    }
                }
                .onErrorReturn { "Error while purchasing coins, ${it.message}" }
                .observeOn(observeScheduler)
                .subscribe { billingMessage ->
                    if (billingMessage.isNotEmpty()) {
                        navigator.displayInfo(billingMessage)
                    }
                }

    }

    /**
     * For example, "…purchasecoins?id=coins_100" yields "coins_100". A link without "id=" passes
     * through whole, because substringAfter returns the full string when the delimiter is missing.
     */
    fun handleBilllingDeeplink(link: String) {
        // The product id follows "id=" in the deeplink
        deeplinkEvents.onNext(link.substringAfter("id="))
    }

    fun isBillingDeeplink(link: String): Boolean {
        return link.contains(IN_APP_PURCHASE_LINK)
    }
}

/**
 * These are compared against the verification status, and any other value gets the contact-support
 * message.
 */
const val PURCHASE_VERIFIED = 0
const val PURCHASE_ALREADY_APPLIED = -1
const val IN_APP_PURCHASE_LINK = "https://streamapp.example/app/purchasecoins"
