/*
 * Wires the home screen header presenter for the authorized session. One CheckInboxUnreadUseCase
 * is created per authorized component from the inbox gateway. Its unread-count stream is exposed
 * as a separate named Observable<String>, and the presenter receives both that stream and the use
 * case, together with user, avatar and frame update use cases and the observe scheduler.
 */
package team.uptech.strimmerz.di.authorized.header

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.screens.home.header.HeaderViewPresenter

@Module
class HeaderModule {
    @Provides
    @AuthorizedScope
    fun provideHomeHeaderPresenter(@Named("inboxUnreadCountEvents") events: Observable<String>,
                                   getUserUseCase: GetUserUseCase,
                                   getUserAvatarUpdatesUseCase: GetUserAvatarUpdatesUseCase,
                                   getUserFrameUpdatesUseCase: GetUserFrameUpdatesUseCase,
                                   checkInboxUnreadUseCase: CheckInboxUnreadUseCase,
                                   @Named("observe") observeScheduler: Scheduler): HeaderViewPresenter {
        // The arguments are positional, so they must follow the order of HeaderViewPresenter's
        // constructor, which is not the order of this method's parameters.
        return HeaderViewPresenter(
                getUserUseCase,
                observeScheduler,
                getUserFrameUpdatesUseCase,
                getUserAvatarUpdatesUseCase,
                checkInboxUnreadUseCase,
                events
        )
    }

    @Named("inboxUnreadCountEvents")
    @Provides
    @AuthorizedScope
    fun provideInboxUnreadCountEvents(useCase: CheckInboxUnreadUseCase): Observable<String> {
        return useCase.inboxUnreadCountEvents();
    }

    @Provides
    @AuthorizedScope
    fun provideCheckInboxUnreadUseCase(inboxGateway: InboxGatewayInterface): CheckInboxUnreadUseCase {
        return CheckInboxUnreadUseCase(inboxGateway);
    }

}
