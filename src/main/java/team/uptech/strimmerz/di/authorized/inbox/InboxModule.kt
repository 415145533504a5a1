/*
 * Supplies the inbox screen's presenter and the two message-reading use cases it needs, both built
 * on the inbox gateway. The unread-check use case and the deeplink delegate come from elsewhere in
 * the graph. All bindings use HomeScope, so within one home component the presenter and these use
 * cases are single shared instances.
 */
package team.uptech.strimmerz.di.authorized.inbox

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.di.authorized.home.HomeScope
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.inbox.GetAllInboxMessagesUseCase
import team.uptech.strimmerz.domain.inbox.GetInboxMessageDetailsUseCase
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate
import team.uptech.strimmerz.presentation.screens.inbox.InboxPresenter

@Module
class InboxModule {
    @Provides
    @HomeScope
    fun provideGetAllInboxMessages(inboxGateway: InboxGatewayInterface): GetAllInboxMessagesUseCase {
        return GetAllInboxMessagesUseCase(inboxGateway)
    }

    @Provides
    @HomeScope
    fun provideInboxPresenter(
        useCase: GetAllInboxMessagesUseCase,
        detailsUseCase: GetInboxMessageDetailsUseCase,
        @Named("observe") scheduler: Scheduler,
        checkInboxUnreadUseCase: CheckInboxUnreadUseCase,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate
    ): InboxPresenter {
        // The constructor takes the scheduler last, unlike this method's parameter order, so check
        // argument positions when adding dependencies.
        return InboxPresenter(useCase, detailsUseCase, checkInboxUnreadUseCase, deeplinkExecutorDelegate, scheduler)
    }

    @Provides
    @HomeScope
    fun provideGetInboxMessageDetailsUseCase(inboxGateway: InboxGatewayInterface): GetInboxMessageDetailsUseCase {
        return GetInboxMessageDetailsUseCase(inboxGateway)
    }
}
