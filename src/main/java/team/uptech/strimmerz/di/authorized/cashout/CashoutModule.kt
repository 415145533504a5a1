/*
 * Assembles the cashout chain for the authorized scope. Retrofit builds CashoutAPI, which feeds
 * CashoutGateway, which feeds CashoutUseCase, which feeds CashoutPresenter along with
 * GetUserUseCase. Dagger resolves these providers in dependency order, and the scope keeps one
 * instance of each per component.
 */
package team.uptech.strimmerz.di.authorized.cashout

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import retrofit2.Retrofit

import team.uptech.strimmerz.data.CashoutGateway
import team.uptech.strimmerz.data.api.CashoutAPI
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.cashout.CashoutGatewayInterface
import team.uptech.strimmerz.domain.cashout.CashoutUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.screens.cashout.CashoutPresenter

@Module
class CashoutModule {
    @AuthorizedScope
    @Provides
    fun provideCashoutAPI(retrofit: Retrofit): CashoutAPI {
        // Retrofit generates the implementation from CashoutAPI's annotations, using the base URL
        // and client of the injected Retrofit instance.
        return retrofit.create(CashoutAPI::class.java)
    }

    @AuthorizedScope
    @Provides
    fun provideCashoutGateway(api: CashoutAPI): CashoutGatewayInterface {
        return  CashoutGateway(api)
    }

    @AuthorizedScope
    @Provides
    fun provideCashoutUseCase(gateway: CashoutGatewayInterface): CashoutUseCase {
        return CashoutUseCase(gateway)
    }

    /**
     * The presenter is scoped, so each injection from the same authorized component gets the same
     * presenter; the scheduler must be bound under exactly the name "observe".
     */
    @AuthorizedScope
    @Provides
    fun provideCashoutPresenter(
        @Named("observe") observeScheduler: Scheduler,
        cashoutUseCase: CashoutUseCase,
        getUserUseCase: GetUserUseCase
    ): CashoutPresenter {
        return CashoutPresenter(observeScheduler, cashoutUseCase, getUserUseCase)
    }
}
