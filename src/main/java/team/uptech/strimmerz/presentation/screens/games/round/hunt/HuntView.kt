/*
 * Shows a round as a two-page pager: page 0 is the answer screen from TheHuntGameView and page 1
 * is an in-app browser. The view and a round-result panel slide in and out from one screen height
 * below. The shared media player's video is moved between the game page and a video view placed
 * over the result panel. Each constructor inflates the layout, builds both pages, sets up the
 * browser and hides both keyboards on every page change. initSurfaceViews must run before
 * showVideo, hideVideo or showRoundResult, because those read roundResultHostView.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputEditText
import io.fabric.sdk.android.services.common.CommonUtils
import java.util.Date
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.keyboard_height.KeyboardHeightObserver
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.textString

class HuntView : RoundView, HuntNavigator, KeyboardHeightObserver {

    companion object {
        /**
         * Start page of the browser, also loaded by the Google and home buttons.
         */
        const val GOOGLE_PAGE_URL = "https://www.google.com/"
    }

    /**
     * The order in listOf in each constructor makes this page 0 and browserView page 1. The answer
     * and back buttons depend on page 0 being this view.
     */
    internal val huntView: TheHuntGameView
    internal val browserView : View
    private var huntPager : ViewPager
    private val pagerAdapter : TheHuntPagerAdapter
    /**
     * Set only in initSurfaceViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var roundResultHostView: View

    constructor(context: Context) : super(context) {
        // Must come before findViewById(R.id.pager) below, which searches the layout inflated
        // here.
        FrameLayout.inflate(getContext(), R.layout.the_hunt_screen_layout, this)
        huntView = TheHuntGameView(context)
        huntView.setHuntNavigator(this)

        // Inflated with no parent and not attached, because the pager adapter adds it as a page.
        browserView = LayoutInflater.from(context).inflate(R.layout.the_hunt_browser_layout, null, false)
        // Runs before huntPager is assigned; that is fine because its listeners read huntPager
        // only when clicked.
        setupBrowserView(browserView)

        huntPager = findViewById(R.id.pager)
        pagerAdapter = TheHuntPagerAdapter(listOf(huntView, browserView))
        huntPager.adapter = pagerAdapter

        // Hides the keyboard for both inputs on any page change, so a keyboard opened on one page
        // does not cover the other.
        huntPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                CommonUtils.hideKeyboard(context, huntView.findViewById<TextInputEditText>(R.id.answerET))
                CommonUtils.hideKeyboard(context, browserView.findViewById<TextInputEditText>(R.id.browserInput))
            }
        })
    }


    /**
     * Same steps as the one-argument constructor, for inflation from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(getContext(), R.layout.the_hunt_screen_layout, this)
        huntView = TheHuntGameView(context)
        huntView.setHuntNavigator(this)

        browserView = LayoutInflater.from(context!!).inflate(R.layout.the_hunt_browser_layout, null, false)
        setupBrowserView(browserView)

        huntPager = findViewById(R.id.pager)
        pagerAdapter = TheHuntPagerAdapter(listOf(huntView, browserView))
        huntPager.adapter = pagerAdapter

        huntPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                CommonUtils.hideKeyboard(context, huntView.findViewById<TextInputEditText>(R.id.answerET))
                CommonUtils.hideKeyboard(context, browserView.findViewById<TextInputEditText>(R.id.browserInput))
            }
        })
    }

    /**
     * Same steps again, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        FrameLayout.inflate(getContext(), R.layout.the_hunt_screen_layout, this)
        huntView = TheHuntGameView(context)
        huntView.setHuntNavigator(this)

        browserView = LayoutInflater.from(context!!).inflate(R.layout.the_hunt_browser_layout, null, false)
        setupBrowserView(browserView)

        huntPager = findViewById(R.id.pager)
        pagerAdapter = TheHuntPagerAdapter(listOf(huntView, browserView))
        huntPager.adapter = pagerAdapter

        huntPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                CommonUtils.hideKeyboard(context, huntView.findViewById<TextInputEditText>(R.id.answerET))
                CommonUtils.hideKeyboard(context, browserView.findViewById<TextInputEditText>(R.id.browserInput))
            }
        })
    }

    /**
     * Re-enables the pager, fills the game page, then slides this view up from one screen height
     * below to its place. The lambda passed here makes it visible.
     */
    override fun show(round: Round) {
        this.huntPager.isEnabled = true
        huntView.show(round)
        UIUtils.animateViewYTranslation(this, UIUtils.screenHeight(context).toFloat(), 0f, {
            this@HuntView.visibility = View.VISIBLE
        })

    }

    /**
     * Slides the view down by a screen height, and the last lambda sets it GONE. The game page is
     * hidden at once, without waiting for the animation.
     */
    override fun hide() {
        UIUtils.animateViewYTranslation(this, 0f, UIUtils.screenHeight(context).toFloat(), null, {
            this@HuntView.visibility = View.GONE
        })
        huntView.hide()
    }

    override fun blurIV(): ImageView {
        return huntView.blurIV()
    }

    override fun initSurfaceViews() {
        // The game page gets the shared player first. A second video view, created atop, then
        // replaces the result panel's placeholder.
        huntView.setMediaPlayer(mediaPlayerHolder)

        roundResultHostView = mediaPlayerHolder.createVideoView(context = context, isAtop = true)
        findViewById<HuntRoundResultView>(R.id.roundResultView).replaceMediaPlayerView(roundResultHostView)
    }

    /**
     * Routes video to whichever surface is meant to show. If the game page is visible, it plays
     * there and the result video is hidden. Otherwise the result host view becomes visible and
     * becomes the player's target.
     */
    override fun showVideo() {
        if(huntView.visibility == View.VISIBLE) {
            roundResultHostView.visibility = View.GONE
            huntView.showVideo()
        }
        else {
            huntView.hideVideo()
            roundResultHostView.visibility = View.VISIBLE
            mediaPlayerHolder.setVideoView(roundResultHostView)
        }
    }

    /**
     * Hides both video surfaces.
     */
    override fun hideVideo() {
        huntView.hideVideo()
        roundResultHostView.visibility = View.GONE
    }

    private fun setupBrowserView(browserView: View)
    {
        val browserET = browserView.findViewById<TextInputEditText>(R.id.browserInput)
        // The cast requires browserInput to sit in a ConstraintLayout; otherwise it throws
        // ClassCastException. The top margin equals the status bar height, so the input clears the
        // status bar.
        val params : ConstraintLayout.LayoutParams = browserET.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, UIUtils.getStatusBarHeight(browserView.context), 0, 0)
        browserET.layoutParams = params

        // Clears the hint while the field has focus and restores it when focus leaves.
        browserET.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                browserET.hint = ""
            } else {
                browserET.hint = "Search or enter website name"
            }
        }

        browserET.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var handled = false
                // Accepts the IME Go or Done action, or a hardware Enter key on ACTION_DOWN only.
                val isKeyboardIntended = actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_DONE
                val isEnterPressed = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.action == KeyEvent.ACTION_DOWN
                if (isKeyboardIntended || isEnterPressed) {
                    val inputText = browserET.textString()
                    // Blank input returns false, so the event falls through to default handling.
                    if (inputText.isNotBlank()) {
                        CommonUtils.hideKeyboard(browserView.context, browserET)
                        browserET.clearFocus()
                        val webView = browserView.findViewById<WebView>(R.id.webView)
                        if (Patterns.WEB_URL.matcher(inputText).matches()) {
                            if (URLUtil.isHttpUrl(inputText) || URLUtil.isHttpsUrl(inputText))
                                webView.loadUrl(inputText)
                            else
                                webView.loadUrl("https://$inputText")
                        } else {
                            webView.loadUrl("https://www.google.com.ua/search?q=${Uri.encode(inputText)}")
                        }
                        // Returning true consumes the action, so the IME does no default step of
                        // its own.
                        handled = true
                    }
                }
                return handled
            }
        })
        browserView.findViewById<Button>(R.id.goToGoogle).setOnClickListener {
            browserView.findViewById<WebView>(R.id.webView).loadUrl(GOOGLE_PAGE_URL)
        }

        browserView.findViewById<AppCompatImageView>(R.id.homeButton).setOnClickListener {
            browserView.findViewById<WebView>(R.id.webView).loadUrl(GOOGLE_PAGE_URL)
        }

        // The answer button and the back button both smooth-scroll to page 0, the game view.
        browserView.findViewById<Button>(R.id.answerScreen).setOnClickListener {
            huntPager.setCurrentItem(0, true)
        }

        browserView.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            huntPager.setCurrentItem(0, true)
        }
        // Loaded at setup so the browser already shows a page on the first swipe.
        val webView = browserView.findViewById<WebView>(R.id.webView)
        webView.loadUrl(GOOGLE_PAGE_URL)

        // With a WebViewClient set, tapped links load inside this WebView instead of opening
        // another app.
        browserView.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
        }
    }

    /**
     * Moves video to the result surface, fills the panel, then slides it up from below the screen.
     * Blur is applied in the animation lambda.
     */
    override fun showRoundResult(results: RoundResultVM.HuntVM, roundBufferTime:Date, gifLink: String) {
        CommonUtils.hideKeyboard(context, findViewById<TextInputEditText>(R.id.answerET))
        // The panel is placed a screen height below first, so the animation starts off-screen.
        findViewById<HuntRoundResultView>(R.id.roundResultView).translationY = UIUtils.screenHeight(context).toFloat()
        huntView.hideVideo()
        roundResultHostView.visibility = VISIBLE
        mediaPlayerHolder.setVideoView(roundResultHostView)

        findViewById<HuntRoundResultView>(R.id.roundResultView).displayData(results)
        UIUtils.animateViewYTranslation(findViewById<HuntRoundResultView>(R.id.roundResultView), UIUtils.screenHeight(context).toFloat(), 0f, {
            findViewById<HuntRoundResultView>(R.id.roundResultView).visibility = VISIBLE
            blur()
        })
    }

    /**
     * Slides the panel back down. unblur runs in the first lambda and the panel is set GONE in the
     * second.
     */
    override fun hideRoundResult() {
        UIUtils.animateViewYTranslation(findViewById<HuntRoundResultView>(R.id.roundResultView), 0f, UIUtils.screenHeight(context).toFloat(), {
            unblur()
        }, {
            findViewById<HuntRoundResultView>(R.id.roundResultView).visibility = GONE
        })

    }

    /**
     * A disabled answer field is drawn at half opacity.
     */
    override fun setAnswersEnabled(enabled: Boolean) {
        findViewById<TextInputEditText>(R.id.answerET).isEnabled = enabled
        findViewById<TextInputEditText>(R.id.answerET).alpha = if(enabled) 1.0f else 0.5f
    }

    /**
     * Only the height is forwarded to the game page.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        huntView.onKeyboardHeightChanged(height)
    }

    /**
     * Sets bottom padding on both pages to lift content above the keyboard, and 0 resets it. Left,
     * top and right padding are also set to 0.
     */
    override fun moveContentUp(pixelsToMoveUp: Int) {
        huntView.setPadding(0, 0, 0, pixelsToMoveUp)
        browserView.setPadding(0, 0, 0, pixelsToMoveUp)
    }

}
