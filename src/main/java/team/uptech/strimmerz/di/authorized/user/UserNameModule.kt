/*
 * Wires the user-name screen: the save use case is built on the user gateway bound elsewhere, and
 * the presenter receives that use case together with the scheduler named observe.
 */
package team.uptech.strimmerz.di.authorized.user

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.user.SaveUserNameUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.presentation.screens.username.UserNamePresenter

@Module
class UserNameModule {

    /**
     * The return types are inferred, so the keys Dagger binds are exactly UserNamePresenter and
     * SaveUserNameUseCase.
     */
    @Provides
    @AuthorizedScope
    fun provideUserNamePresenter(saveUserNameUseCase: SaveUserNameUseCase, @Named("observe") scheduler: Scheduler) =
        UserNamePresenter(saveUserNameUseCase, scheduler)

    @Provides
    @AuthorizedScope
    fun provideSaveUserNameUseCase(userGateway: UserGatewayInterface) =
        SaveUserNameUseCase(userGateway)
}
