/*
 * A custom header layout that shows the user's frame, avatar, name and unread-inbox badge and
 * turns taps into navigation. Taps on the inbox, settings and schedule icons become
 * HomeNavigationTarget values in one PublishSubject, which is exposed through navigationClicks().
 * Taps on the frame or the username go straight to the profile screen. The presenter is
 * field-injected at construction and is bound to this view only between attach() and detach().
 * render() fills in the content, and the change* setters restyle the colors from outside.
 */
package team.uptech.strimmerz.presentation.screens.home.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.header_layout.view.*
import org.jetbrains.anko.textColor
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.presentation.screens.home.HomeNavigationTarget
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.ImageUtils
import team.uptech.strimmerz.utils.loadAny

class HeaderView : ConstraintLayout, HeaderViewInterface {

    /**
     * Set by the inject call at the end of each constructor; if authorizedComponent is null it
     * stays uninitialized, and attach() or detach() would then throw
     * UninitializedPropertyAccessException.
     */
    @field:Inject
    protected lateinit var headerPresenter: HeaderViewPresenter

    /**
     * One sink for all three icon click streams; a PublishSubject replays nothing, so taps made
     * before anyone subscribes are lost.
     */
    private val navigationClicks: PublishSubject<HomeNavigationTarget> = PublishSubject.create()

    /**
     * Every constructor does the same setup in order: inflate the layout, then wire clicks, then
     * inject. The order matters because findViewById only finds children after inflation.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.header_layout, this)

        // Each tap is mapped to its target and fed into the shared subject, merging the three
        // icons into one stream.
        findViewById<ImageView>(R.id.inboxIV).clicks().map { HomeNavigationTarget.INBOX }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.settingsIV).clicks().map { HomeNavigationTarget.SETTINGS }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.scheduleIV).clicks().map { HomeNavigationTarget.SCHEDULE }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.frameIV).setOnClickListener {
            // findNavController searches this view and its ancestors for a NavController, so it
            // works only while the header sits under a navigation host.
            findNavController().navigate(R.id.profileFragment)
        }
        findViewById<CustomFontTextView>(R.id.usernameTV).setOnClickListener {
            findNavController().navigate(R.id.profileFragment)
        }

        // A null authorizedComponent makes this a no-op.
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
    }

    /**
     * Used when the header is inflated from XML; same setup as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.header_layout, this)

        findViewById<ImageView>(R.id.inboxIV).clicks().map { HomeNavigationTarget.INBOX }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.settingsIV).clicks().map { HomeNavigationTarget.SETTINGS }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.scheduleIV).clicks().map { HomeNavigationTarget.SCHEDULE }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.frameIV).setOnClickListener {
            findNavController().navigate(R.id.profileFragment)
        }
        findViewById<CustomFontTextView>(R.id.usernameTV).setOnClickListener {
            findNavController().navigate(R.id.profileFragment)
        }

        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
    }

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.header_layout, this)

        findViewById<ImageView>(R.id.inboxIV).clicks().map { HomeNavigationTarget.INBOX }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.settingsIV).clicks().map { HomeNavigationTarget.SETTINGS }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.scheduleIV).clicks().map { HomeNavigationTarget.SCHEDULE }.subscribe(navigationClicks)
        findViewById<ImageView>(R.id.frameIV).setOnClickListener {
            findNavController().navigate(R.id.profileFragment)
        }
        findViewById<CustomFontTextView>(R.id.usernameTV).setOnClickListener {
            findNavController().navigate(R.id.profileFragment)
        }

        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
    }


    fun displayTheme(theme: Theme.Header) {
    }


    /**
     * Frame and avatar are loaded only when shouldRenderImages is true; otherwise only the name
     * and badge change. A null avatar is passed on as an empty string. The badge uses GONE, so a
     * hidden badge takes no layout space.
     */
    override fun render(props: HeaderViewInterface.HomeHeaderProps) = with(props) {
        if (shouldRenderImages) {
            Glide.with(frameIV).loadAny(frame).into(frameIV)
            ImageUtils.loadUserAvatar(avatar ?: "", avatarIV, avatarLastUpdatedAt, true)
        }
        usernameTV.text = username
        inboxUnreadIndicator.visibility = if (hasUnreadInboxMessages) View.VISIBLE else View.GONE
    }

    fun changeBgColor(bgColor:Int) {
        // Clearing the background resource first means the header ends up with a plain color fill,
        // whatever background the layout set.
        bgIV.setBackgroundResource(0)
        bgIV.setBackgroundColor(bgColor)
    }

    fun changeFontColor(fontColor:Int) {
        usernameTV.textColor = fontColor
        // Copies the header's own alpha onto the username text.
        usernameTV.alpha = alpha
    }

    fun changeIconsColor(iconsColor:Int){
        // Only the three navigation icons are tinted; the frame and avatar images keep their
        // colors.
        inboxIV.setColorFilter(iconsColor)
        scheduleIV.setColorFilter(iconsColor)
        settingsIV.setColorFilter(iconsColor)
    }

    /**
     * Binds this view to the presenter; pair each call with detach().
     */
    fun attach() {
        headerPresenter.attachView(this)
    }

    /**
     * Ends the binding started by attach().
     */
    fun detach() {
        headerPresenter.detachView(this)
    }

    /**
     * Returns the subject typed as Observable, so callers get a stream to subscribe to rather than
     * a subject to push into.
     */
    override fun navigationClicks(): Observable<HomeNavigationTarget> = navigationClicks

    override fun openHomeNavigationTarget(homeNavigationTarget: HomeNavigationTarget) {
        // Navigates to the destination id carried by the target, through the nearest
        // NavController.
        findNavController().navigate(homeNavigationTarget.targetId)
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(
            context,
            title,
            message,
            context.getString(R.string.ok)
        ).show()
    }

    override fun showError(error: Throwable) {
        // A throwable with no message falls back to an empty string and then uses the string
        // overload.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }
}
