/*
 * Checks two home presenter duties: loading the balance into the user once a real view is
 * attached, and turning a share link into a share dialog. Fake user, home and config gateways
 * record saved balances and requested share keys, and a screen object collects share dialogs.
 */
package team.uptech.strimmerz.presentation.screens.home

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.ann
import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface
import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase
import team.uptech.strimmerz.domain.home.HomeGatewayInterface
import team.uptech.strimmerz.domain.unimplemented
import team.uptech.strimmerz.domain.user.GetShareTextUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface
import team.uptech.strimmerz.domain.user.model.Balance
import team.uptech.strimmerz.domain.user.model.BalanceInfo
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.domain.user.model.ShareModel
import team.uptech.strimmerz.domain.user.model.ShareToType
import team.uptech.strimmerz.presentation.ShownErrors

/** The home screen's own work: the balance on opening, and share links. Robolectric: analytics. */
@RunWith(RobolectricTestRunner::class)
class HomePresenterTest {

    /**
     * One cash balance with no second currency value.
     */
    private val balance = BalanceInfo(listOf(Balance("$3.00", 3f, Currency(CurrencyType.CASH, null))), true)
    private val savedBalances = mutableListOf<BalanceInfo>()
    private val sharedKeys = mutableListOf<String>()
    /**
     * Only the two members used here are written out; the rest are delegated to unimplemented().
     */
    private val users = object : UserGatewayInterface by unimplemented() {
        override fun getUser() = Maybe.just(ann)
        override fun saveBalance(balance: BalanceInfo) { savedBalances += balance }
    }
    private val home = object : HomeGatewayInterface by unimplemented() {
        override fun getBalance() = Single.just(balance)
    }
    private val config = object : StaticConfigGatewayInterface {
        // Records the key it was asked for; the returned text holds a {username} placeholder.
        override fun getShareText(url: String): Single<ShareModel> {
            sharedKeys += url
            return Single.just(ShareModel("share.png", "Play with me", "{username} invites you"))
        }
    }
    private val presenter = HomePresenter(unimplemented(), Schedulers.trampoline(), GetShareTextUseCase(config, GetUserUseCase(users)),
        GetBalanceInfoUseCase(home, users), unimplemented())

    private val screen = object : ShownErrors(), HomeViewInterface {
        val shares = mutableListOf<Pair<ShareModel, ShareToType>>()
        override fun closeItself() = Unit
        override fun showShareDialog(shareModel: ShareModel, shareToType: ShareToType) { shares += shareModel to shareToType }
    }

    @Test
    fun openingHomeLoadsTheBalanceIntoTheUser() {
        // A null view leads to no balance load; attaching the real screen saves the balance
        // exactly once.
        presenter.attachView(null)
        assertTrue(savedBalances.isEmpty())
        presenter.attachView(screen)
        assertEquals(listOf(balance), savedBalances)
    }

    @Test
    fun shareLinkOpensTheChannelWithTheUsersText() {
        presenter.attachView(screen)
        // The content parameter is URL-decoded to "invite card" and used as the share key, the
        // host picks the TWITTER channel, and {username} becomes the user's name in the text.
        presenter.shareThroughSwrveClicked("rkswrve://app/twitter?content=invite%20card")
        assertEquals(listOf("invite card"), sharedKeys)
        assertEquals(listOf(ShareModel("share.png", "Play with me", "ann invites you") to ShareToType.TWITTER), screen.shares)
    }
}
