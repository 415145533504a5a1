/*
 * Executes settings links with a Single that emits true when the link maps to an action and false
 * otherwise. Help loads the saved user, then its credentials, and opens help with a prefilled text
 * on the observe scheduler. RateUs opens the rating screen right away.
 */
package team.uptech.strimmerz.presentation.deeplink.settings

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.user.GetUserUseCase

class SettingsDeeplinkExecutor(
        private val getUserUseCase: GetUserUseCase,
        private val getUserCredentialsUseCase: GetUserCredentialsUseCase,
        private val observeScheduler: Scheduler,
        private val navigator: NavigatorInterface
) {

    /**
     * Help's Single emits only after both lookups succeed, and a missing user becomes an
     * IllegalStateException error rather than false.
     */
    fun execute(link: String): Single<Boolean> = SettingsAction.SettingsActionMapper.fromLink(link)?.let { action ->
        when (action) {
            SettingsAction.Help -> getUserUseCase
                    .getUser()
                    .switchIfEmpty(Maybe.error(IllegalStateException("No user saved")))
                    .flatMapSingle { user ->
                        getUserCredentialsUseCase
                                .getUserCredentials()
                                .map { user to it }
                    }
                    .observeOn(observeScheduler)
                    .doOnSuccess { (user, credentials) ->
                        val additionalText = "\n\nWrite whatever issue, compliment, or complaint you have for us here.\n" +
                                "----------------------\n" +
                                "Phone number: +${credentials.phoneNumber}\n" +
                                "Username: ${user.name} \n" +
                                "Vendor ID: ${credentials.vendorId}"

                        navigator.goToHelp("Help", additionalText)
                    }.map { true }
            SettingsAction.RateUs -> {
                // This navigation runs at call time, before any subscription, unlike Help, which
                // navigates only when subscribed.
                navigator.openRateUs("com.example.production")
                Single.just(true)
            }
        }
    } ?: Single.just(false)
}
