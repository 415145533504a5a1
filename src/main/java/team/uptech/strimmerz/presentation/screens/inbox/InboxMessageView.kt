/*
 * Shows one inbox message as a title over HTML rendered in a WebView, with a back button. Each of
 * the four constructors inflates the same layout, wires the back button to emit on a close stream,
 * and installs a link handler that sends taps either through in-app navigation or to an external
 * app. A caller fills the view with showInboxMessage and subscribes to closeClicks to learn when
 * the user wants to leave; the view does not close itself.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.inbox_message_view.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.navigation.NavigationAction
import team.uptech.strimmerz.presentation.navigation.Navigator

class InboxMessageView : FrameLayout {

    /**
     * A PublishSubject delivers a click only to observers subscribed at that moment, so taps made
     * before a subscription are lost.
     */
    private val closeClicks: PublishSubject<Unit> = PublishSubject.create();
    /**
     * Property initializers run before each secondary constructor body, so navigator and
     * closeClicks already exist when the listeners below capture them.
     */
    private val navigator = Navigator(context)

    /**
     * Inflation must come first, because backIV and inboxMessageContent are looked up among the
     * inflated children.
     */
    constructor(context: Context?) : super(context) {
        FrameLayout.inflate(getContext(), R.layout.inbox_message_view, this)
        backIV.setOnClickListener{
            closeClicks.onNext(Unit)
        }

        inboxMessageContent.webViewClient = object : WebViewClient() {
            // Known links go through in-app navigation, anything else opens in an external viewer
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // If the request or its URL is null, nothing is launched, but loading is still
                // cancelled.
                request?.url?.toString()
                    ?.let {
                        // A null result means NavigationAction does not recognise the link.
                        val action = NavigationAction.fromLink(it, true)
                        if (action != null) {
                            action.execute(navigator)
                        } else {
                            // Nothing is opened if no installed app can open the
                            // URI.
                            try {
                                // ACTION_VIEW lets the system choose an app for the URI, for
                                // example a browser for an https link.
                                ContextCompat.startActivity(getContext(), Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                // Returning true for every URL stops the WebView from navigating itself, so the
                // message stays on screen whatever link is tapped.
                return true
            }
        }
    }

    /**
     * Same setup as the one-argument constructor; this is the one used when the view is inflated
     * from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(getContext(), R.layout.inbox_message_view, this)
        backIV.setOnClickListener{
            closeClicks.onNext(Unit)
        }

        inboxMessageContent.webViewClient = object : WebViewClient() {
            // Known links go through in-app navigation, anything else opens in an external viewer
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()
                    ?.let {
                        val action = NavigationAction.fromLink(it, true)
                        if (action != null) {
                            action.execute(navigator)
                        } else {
                            try {
                                ContextCompat.startActivity(getContext(), Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                return true
            }
        }
    }

    /**
     * Same setup, with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(getContext(), R.layout.inbox_message_view, this)
        backIV.setOnClickListener{
            closeClicks.onNext(Unit)
        }

        inboxMessageContent.webViewClient = object : WebViewClient() {
            // Known links go through in-app navigation, anything else opens in an external viewer
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()
                    ?.let {
                        val action = NavigationAction.fromLink(it, true)
                        if (action != null) {
                            action.execute(navigator)
                        } else {
                            try {
                                ContextCompat.startActivity(getContext(), Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                return true
            }
        }
    }

    /**
     * Same setup, with a default style resource as well.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        FrameLayout.inflate(getContext(), R.layout.inbox_message_view, this)
        backIV.setOnClickListener{
            closeClicks.onNext(Unit)
        }

        inboxMessageContent.webViewClient = object : WebViewClient() {
            // Known links go through in-app navigation, anything else opens in an external viewer
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()
                    ?.let {
                        val action = NavigationAction.fromLink(it, true)
                        if (action != null) {
                            action.execute(navigator)
                        } else {
                            try {
                                ContextCompat.startActivity(getContext(), Intent(Intent.ACTION_VIEW, Uri.parse(it)), null)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                return true
            }
        }
    }

    /**
     * Can be called again; each call replaces the title and reloads the content.
     */
    fun showInboxMessage(messageTitle: String, messageContent: String) {
        inboxMessageTitle.text = messageTitle
        // The string is rendered as HTML decoded as UTF-8; with a null base URL, relative links
        // inside it have nothing to resolve against.
        inboxMessageContent.loadDataWithBaseURL(null, messageContent, "text/html", "utf-8", null)
        // Lets the layout behind show through instead of the WebView's own background.
        inboxMessageContent.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Exposed as an Observable, so callers can subscribe but cannot push events.
     */
    fun closeClicks(): Observable<Unit> {
        return closeClicks
    }


}
