/*
 * Hosts a navigation graph above a bottom navigation bar and wires it to a presenter injected from
 * a per-activity DI component. onCreate first restores DI state and creates the home component,
 * then injects; if no component exists it sends the user to the splash screen instead. Nav-bar
 * clicks reach the NavController through a PublishSubject, and any intent, at launch or via
 * onNewIntent, may carry a NavigationItem extra that routes to a preset destination. The presenter
 * and helpers are attached in onStart and detached in onStop. onDestroy disposes subscriptions,
 * clears video players and destroys the component, and onSaveInstanceState serializes the DI state
 * that the next onCreate restores.
 */
package team.uptech.strimmerz.presentation.screens.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_home.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.domain.user.GetShareTextUseCase
import team.uptech.strimmerz.domain.user.model.ShareModel
import team.uptech.strimmerz.domain.user.model.ShareToType
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications
import team.uptech.strimmerz.presentation.custom_modal.CustomModalHelper
import team.uptech.strimmerz.presentation.join_game.JoinGameHelper
import team.uptech.strimmerz.presentation.navigation.Navigator
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer
import team.uptech.strimmerz.presentation.screens.lobby.NavigationItem
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.utils.ColorMixer
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils
import team.uptech.strimmerz.utils.setColorAlpha

class HomeActivity : BaseActivityWithNotifications(), HomeViewInterface, BottomNavigationContainer {

    companion object {
        /**
         * Intent extra key whose value must be a serializable NavigationItem; any other type is
         * cast to null and nothing opens.
         */
        const val NAVIGATION_ITEM_KEY = "navigationType"
    }

    @Inject
    protected lateinit var presenter: HomePresenter
    @Inject
    protected lateinit var videoPlayersPool: VideoPlayersPool

    private lateinit var joinGameHelper: JoinGameHelper
    private lateinit var customModalHelper: CustomModalHelper

    /**
     * Carries menu item ids from the nav-bar listener to the subscription in onCreate that
     * performs the navigation.
     */
    private val navigationSelectionClicks = PublishSubject.create<Int>()

    private var shareDisposable: Disposable? = null
    private var navClicksDisposable: Disposable? = null

    override fun isNavigationHidden() = true

    override val contentView: Int
        get() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate and before the injection below, which reads
        // homeComponent from the same container.
        StrimmerzApplication.diContainer.deserializeState(savedInstanceState)
        StrimmerzApplication.diContainer.createHomeComponent(Navigator(this), this)

        super.onCreate(savedInstanceState)

        // Add Dagger injections here
        StrimmerzApplication.diContainer.homeComponent?.inject(this) ?: run {
            // Without a component the error is logged, the splash screen opens and onCreate
            // returns early, leaving presenter, videoPlayersPool and the helpers uninitialized.
            LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No HomeComponent in HomeActivity"))
            NavigationUtils.goToSplash(this)
            finish()
            return
        }

        // Only a deep link with a non-blank path is reported to analytics.
        intent.data?.path?.let {
            if (it.isNotBlank()) {
                AnalyticsWrapper.openedViaDeeplink(it)
            }
        }

        navigationView.setOnNavigationItemSelectedListener {

            // Reselecting the current tab emits nothing, so no duplicate destination is pushed;
            // returning true still marks the tapped item as selected.
            if (navigationView.selectedItemId != it.itemId) {
                navigationSelectionClicks.onNext(it.itemId)
            }

            return@setOnNavigationItemSelectedListener true
        }


        navClicksDisposable = navigationSelectionClicks.subscribe { item ->
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            val navController = navHost!!.findNavController()
            // The menu item id is used directly as the navigation target, so each menu id must
            // match a destination or action in the graph.
            navController.navigate(item)
        }


        joinGameHelper = JoinGameHelper(supportFragmentManager, this)
        // The launch intent goes through the same preset-destination check that onNewIntent uses.
        intent?.let {
            checkForNavigationItem(it)
        }

        setupToasts()

        // Shrink the bottom navigation icons; the first item gets a wider icon
        val menuView = navigationView.getChildAt(0) as BottomNavigationMenuView
        for (index in 1 until menuView.childCount) {
            val iconView = menuView.getChildAt(index).findViewById<View>(carbon.R.id.icon)
            val layoutParams = iconView.layoutParams
            // dip converts dp to pixels for the screen density, so 24 dp becomes 48 px at density
            // 2.
            layoutParams.width = dip(24)
            layoutParams.height = dip(24)
            iconView.layoutParams = layoutParams
        }
        val iconView = menuView.getChildAt(0).findViewById<View>(carbon.R.id.icon)
        val layoutParams = iconView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = dip(51)
        layoutParams.height = dip(24)
        iconView.layoutParams = layoutParams

        AnalyticsWrapper.lobbyFirstLoaded()

        customModalHelper = CustomModalHelper(supportFragmentManager)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            checkForNavigationItem(it)
        }
        // A data URI whose string contains the share prefix is passed whole to the presenter as a
        // string.
        intent?.data?.let {
            if (it.toString().contains(GetShareTextUseCase.SWRVE_PREFIX)) {
                presenter.shareThroughSwrveClicked(it.toString())
            }
        }
    }


    override fun changeBottomNavigationTheme(themeFrom: Theme.Footer, themeTo: Theme.Footer, offset: Float) {

        // Each colour is built from a colour string plus its alpha. Color.parseColor throws
        // IllegalArgumentException if a theme holds a string it cannot parse.
        val backgroundFrom = setColorAlpha(Color.parseColor(themeFrom.background.color), themeFrom.background.alpha)
        val backgroundTo = setColorAlpha(Color.parseColor(themeTo.background.color), themeTo.background.alpha)
        // offset is the blend position between the two footer themes and is applied the same way
        // to the background, text and icon colours.
        val mergedColor = ColorMixer.getMixedColor(backgroundFrom, backgroundTo, offset)

        navigationView.setBackgroundColor(mergedColor)

        val textColorFrom = setColorAlpha(Color.parseColor(themeFrom.text.color), themeFrom.text.alpha)
        val textColorTo = setColorAlpha(Color.parseColor(themeTo.text.color), themeTo.text.alpha)
        val mergedTextColor = ColorMixer.getMixedColor(textColorFrom, textColorTo, offset)
        navigationView.itemTextColor = ColorStateList.valueOf(mergedTextColor)

        val iconColorSelectedFrom = setColorAlpha(Color.parseColor(themeFrom.icons.selected.color), themeFrom.icons.selected.alpha)
        val iconColorSelectedTo = setColorAlpha(Color.parseColor(themeTo.icons.selected.color), themeTo.icons.selected.alpha)
        val mergedIconSelectedColor = ColorMixer.getMixedColor(iconColorSelectedFrom, iconColorSelectedTo, offset)

        val iconColorUnSelectedFrom = setColorAlpha(Color.parseColor(themeFrom.icons.unselected.color), themeFrom.icons.unselected.alpha)
        val iconColorUnSelectedTo = setColorAlpha(Color.parseColor(themeTo.icons.unselected.color), themeTo.icons.unselected.alpha)
        val mergedIconUnSelectedColor = ColorMixer.getMixedColor(iconColorUnSelectedFrom, iconColorUnSelectedTo, offset)
        // ColorStateList picks the first matching state set, so checked items get the merged
        // selected colour and every other item gets the unselected one.
        navigationView.itemIconTintList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_checked), // checked
                        intArrayOf(-android.R.attr.state_checked) // unchecked
                ),
                intArrayOf(
                        mergedIconSelectedColor,
                        mergedIconUnSelectedColor
                )
        )
    }

    override fun showShareDialog(shareModel: ShareModel, shareToType: ShareToType) {
        // The share model's body, subject and image go to NavigationUtils together with the chosen
        // share target, with this activity as the context.
        NavigationUtils.shareApp(
                shareModel.body,
                shareModel.subject,
                shareModel.image,
                shareToType,
                this
        )
    }

    private fun checkForNavigationItem(intent: Intent) {
        if (intent.hasExtra(NAVIGATION_ITEM_KEY)) {
            // The safe cast turns a wrong extra type into null, which handlePresetNavigationItem
            // ignores.
            val item = intent.getSerializableExtra(NAVIGATION_ITEM_KEY) as? NavigationItem
            handlePresetNavigationItem(item)
        }
    }

    private fun handlePresetNavigationItem(item: NavigationItem?) {
        if (item != null) {
            when (item) {
                // SHARE only logs an analytics event; every other item navigates to its own
                // fragment.
                NavigationItem.SHARE -> openShare()
                NavigationItem.STORE -> openStore()
                NavigationItem.INBOX -> openInbox()
                NavigationItem.REFERRAL -> openReferral()
                NavigationItem.USERNAME -> openUsername()
                NavigationItem.CASHOUT -> openCashout()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching here and detaching in onStop limits presenter callbacks to the time the
        // activity is started.
        presenter.attachView(this)
        presenter.attachJoinGameView(joinGameHelper)
        presenter.attachCustomModalView(customModalHelper)
    }

    override fun onStop() {
        presenter.detachView()
        presenter.detachJoinGameView(joinGameHelper)
        presenter.detachCustomModalView(customModalHelper)
        super.onStop()
    }

    override fun onDestroy() {
        shareDisposable?.dispose()
        navClicksDisposable?.dispose()
        navClicksDisposable = null
        shareDisposable = null
        // The isInitialized checks cover the early return in onCreate, when injection never ran.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
        if (::videoPlayersPool.isInitialized) {
            videoPlayersPool.clearPlayers()
        }
        // The component is destroyed only after the presenter is detached and the players are
        // cleared.
        StrimmerzApplication.diContainer.destroyHomeComponent()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This state is read back by deserializeState at the top of onCreate when the activity is
        // recreated.
        StrimmerzApplication.diContainer.serializeState(outState)
    }

    private fun openInbox() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = navHost!!.findNavController()
        navController.navigate(R.id.inboxFragment)
    }

    private fun openStore() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = navHost!!.findNavController()
        navController.navigate(R.id.storeFragment)
    }

    private fun openShare() {
        AnalyticsWrapper.userTappedOnShareView()
    }

    private fun openReferral() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = navHost!!.findNavController()
        navController.navigate(R.id.referralFragment)
    }

    private fun openUsername() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = navHost!!.findNavController()
        navController.navigate(R.id.usernameFragment)
    }

    private fun openCashout() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = navHost!!.findNavController()
        navController.navigate(R.id.cashoutFragment)
    }

    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val navController = navHost!!.findNavController()

        // The nav back stack is popped first; only when nothing can be popped does the inherited
        // back handling run.
        if (navController.popBackStack()) return else super.onBackPressed()
    }

    override fun closeItself() {
        finish()
    }

    private fun setupToasts() {
        val toastContainer = ToastContainer(this)
        // The toast container spans the full width and wraps its height, with 8 dp margins on the
        // left, right and bottom.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        val margin = dip(8)
        params.setMargins(margin, 0, margin, margin)
        toastContainer.layoutParams = params
        // A generated id is needed because ConstraintSet refers to views only by id.
        val id = View.generateViewId()
        toastContainer.id = id
        container.addView(toastContainer)

        val set = ConstraintSet()
        // clone copies the container's current constraints, connect anchors the toast container's
        // bottom to the top of the nav bar so toasts appear just above it, and applyTo commits the
        // change.
        set.clone(container)
        set.connect(id, ConstraintSet.BOTTOM, R.id.navigationView, ConstraintSet.TOP)
        set.applyTo(container)
    }
}
