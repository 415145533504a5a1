/*
 * Checks the header presenter: the first render from the user and the unread inbox count, redraws
 * on avatar and frame updates, navigation taps, and that a detach from another header instance is
 * ignored. Fake gateways supply the user and emit avatar and frame updates through subjects, and a
 * mutable unread count is read anew on each inbox check. The header is attached as soon as the
 * test instance is built.
 */
package team.uptech.strimmerz.presentation.screens.home.header

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.inbox.CheckInboxUnreadUseCase
import team.uptech.strimmerz.domain.inbox.InboxGatewayInterface
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.GetUserAvatarUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserFrameUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.ShownErrors
import team.uptech.strimmerz.presentation.screens.home.HomeNavigationTarget
import team.uptech.strimmerz.presentation.screens.home.header.HeaderViewInterface.HomeHeaderProps

/** The header over the signed-in screens. Robolectric: the error paths log through android.util.Log. */
@RunWith(RobolectricTestRunner::class)
class HeaderViewPresenterTest {

    /**
     * Read on every inbox check through fromCallable, so changing it changes the result of the
     * next check.
     */
    private var unreadCount = 2
    /**
     * Each value pairs an avatar image with a number that the header props carry beside it.
     */
    private val avatars = PublishSubject.create<Pair<String, Long>>()
    private val frames = PublishSubject.create<String>()
    private val users = object : UserGatewayInterface by unimplemented() {
        override fun getUser() = Maybe.just(User("ann", "a1.png", 1L, "f1.png", null, "u1"))
        override fun getUserAvatarUpdates() = avatars
        override fun getUserFrameUpdates() = frames
    }
    private val unread = CheckInboxUnreadUseCase(object : InboxGatewayInterface by unimplemented() {
        override fun getInboxUnread() = Single.fromCallable { unreadCount }
    })
    /**
     * The same unread use case is passed both as the checker and as the source of count events, so
     * a manual check reaches the header.
     */
    private val presenter = HeaderViewPresenter(GetUserUseCase(users), Schedulers.trampoline(), GetUserFrameUpdatesUseCase(users),
        GetUserAvatarUpdatesUseCase(users), unread, unread.inboxUnreadCountEvents())

    private class Header : ShownErrors(), HeaderViewInterface {
        val rendered = mutableListOf<HomeHeaderProps>()
        val clicks = PublishSubject.create<HomeNavigationTarget>()
        val opened = mutableListOf<HomeNavigationTarget>()
        override fun render(props: HomeHeaderProps) { rendered += props }
        override fun navigationClicks() = clicks
        override fun openHomeNavigationTarget(homeNavigationTarget: HomeNavigationTarget) { opened += homeNavigationTarget }
    }

    /**
     * Declared after presenter, so attaching during construction gives every test a first render
     * to check.
     */
    private val header = Header().also { presenter.attachView(it) }

    @Test
    fun showsTheUserAndAnUnreadMarkWhileTheInboxHasUnreadMessages() {
        // Two unread messages set the unread mark; after the count drops to 0 and a new check
        // runs, it clears.
        assertEquals(HomeHeaderProps("ann", "f1.png", "a1.png", 1L, true, false), header.rendered.last())
        unreadCount = 0
        unread.checkInboxUnreadCount().subscribe()
        assertEquals(HomeHeaderProps("ann", "f1.png", "a1.png", 1L, false, false), header.rendered.last())
    }

    @Test
    fun avatarAndFrameUpdatesRedrawTheImages() {
        // The avatar update replaces image and number and turns on the last flag; the frame update
        // then swaps only the frame.
        avatars.onNext("a2.png" to 5L)
        assertEquals(HomeHeaderProps("ann", "f1.png", "a2.png", 5L, true, true), header.rendered.last())
        frames.onNext("f2.png")
        assertEquals(HomeHeaderProps("ann", "f2.png", "a2.png", 5L, true, true), header.rendered.last())
    }

    @Test
    fun iconTapsOpenTheirTargetsAndAStaleHeaderCannotDetachTheCurrentOne() {
        header.clicks.onNext(HomeNavigationTarget.INBOX)
        assertEquals(listOf(HomeNavigationTarget.INBOX), header.opened)
        // Detaching a different Header instance leaves the attached header in place.
        presenter.detachView(Header())
        assertSame(header, presenter.view)
    }
}
