/*
 * Checks the inbox presenter: the first list load with its unread count, then opening a message,
 * showing its details and reloading the list as read on close. A fake gateway keeps messages in a
 * mutable list, so fetching details marks a message read and later reloads and counts see the
 * change. RxClock is stepped after opening and closing before the render is checked, and deeplink
 * handling is built with unimplemented parts.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.inbox.GetAllInboxMessagesUseCase
import team.uptech.strimmerz.domain.inbox.GetInboxMessageDetailsUseCase
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.domain.inbox.model.InboxMessage
import team.uptech.strimmerz.domain.inbox.model.InboxMessageDetails
import team.uptech.strimmerz.domain.inbox.model.InboxMessageStatus.READ
import team.uptech.strimmerz.domain.inbox.model.InboxMessageStatus.UNREAD
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager

/** The inbox: list, unread count, a message opened and closed. Robolectric: analytics. */
@RunWith(RobolectricTestRunner::class)
class InboxPresenterTest {

    @get:Rule
    val clock = RxClock()

    /**
     * Mutable so that fetching details can mark a message read for later reloads and counts.
     */
    private val messages = mutableListOf(
        InboxMessage("m1", UNREAD, "Today", "Host", "Welcome", "Hi", null),
        InboxMessage("m2", READ, "Monday", "Host", "Rules", "How", null))
    private val inbox = object : InboxGatewayInterface {
        override fun getAllInboxMessages() = Single.fromCallable { messages.toList() }
        override fun getInboxUnread() = Single.fromCallable { messages.count { it.status == UNREAD } }
        override fun getMessageDetails(id: String) = Single.fromCallable {
            // Fetching details marks that message read, which the reload and unread count after
            // closing depend on.
            messages.replaceAll { if (it.id == id) it.copy(status = READ) else it }
            InboxMessageDetails(id, "Today", "Host", "Welcome", "Welcome to the show", null)
        }
    }
    private val unread = CheckInboxUnreadUseCase(inbox)
    private val screen = object : ShownErrors(), InboxViewInterface {
        val rendered = mutableListOf<InboxProps>()
        val opens = PublishSubject.create<InboxMessage>()
        val closes = PublishSubject.create<Unit>()
        override fun render(props: InboxProps) { rendered += props }
        override fun messageClicks() = opens
        override fun closeMessageClicks() = closes
        override fun refreshEvents() = PublishSubject.create<Unit>()
    }

    /** The presenter's link handling is not reached here; it is built as the app builds it. */
    private fun deeplinks(): DeeplinkExecutorDelegate {
        val now = Schedulers.trampoline()
        val billing = object : BillingManagerInterface by unimplemented() {
            override fun purchaseUpdates() = Observable.never<List<Purchase>>()
        }
        return DeeplinkExecutorDelegate(unimplemented(), unimplemented(), unimplemented(),
            InAppPurchasesManager(VerifyPurchaseUseCase(unimplemented(), unimplemented()), billing,
                GetUserBalanceUpdatesUseCase(unimplemented(), unimplemented()), unimplemented(), now),
            LogoutDeeplinkExecutor(LogoutUseCase(unimplemented(), unimplemented(), unimplemented(), unimplemented()), {}, unimplemented()),
            SettingsDeeplinkExecutor(GetUserUseCase(unimplemented()), GetUserCredentialsUseCase(unimplemented()), now, unimplemented()), now)
    }

    @Before
    fun attach() {
        InboxPresenter(GetAllInboxMessagesUseCase(inbox), GetInboxMessageDetailsUseCase(inbox), unread, deeplinks(),
            Schedulers.trampoline()).attachView(screen)
    }

    /**
     * Clicks the message with this id, then steps the clock so the details load finishes before
     * assertions.
     */
    private fun open(id: String) {
        screen.opens.onNext(messages.first { it.id == id })
        clock.pass()
    }

    @Test
    fun listIsLoadedWithItsUnreadCount() {
        assertEquals(InboxProps(false, AllInboxMessagesProps(messages.toList()), null), screen.rendered.last())
        // One unread message, m1, gives the count "1".
        unread.inboxUnreadCountEvents().test().assertValue("1")
    }

    @Test
    fun openedMessageShowsItsDetailsAndClosingReloadsTheListAsRead() {
        open("m1")
        // The render before the details was a loading state.
        assertTrue(screen.rendered[screen.rendered.size - 2].loading)
        assertEquals(InboxMessageDetailsProps("Welcome to the show", "Welcome"), screen.rendered.last().messageDetailsProps)
        screen.closes.onNext(Unit)
        clock.pass()
        // Closing reloads the list, and m1 now comes back as READ.
        assertEquals(InboxProps(false, AllInboxMessagesProps(messages.toList()), null), screen.rendered.last())
        assertEquals(READ, screen.rendered.last().allMessagesProps.messages[0].status)
        // With no unread messages left, the count event is the empty text.
        unread.inboxUnreadCountEvents().test().assertValue("")
    }
}
