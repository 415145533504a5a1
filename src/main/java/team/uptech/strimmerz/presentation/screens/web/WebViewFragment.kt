package team.uptech.strimmerz.presentation.screens.web

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.web_view_fragment_layout.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface
import team.uptech.strimmerz.presentation.join_game.JoinGameHelper
import team.uptech.strimmerz.presentation.screens.games.GameActivity
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainer
import team.uptech.strimmerz.utils.logError

class WebViewFragment : Fragment(R.layout.web_view_fragment_layout) {

    private lateinit var joinGameHelper: JoinGameHelper
    private var joinGameFeature: JoinGameFeatureInterface? = null
    private var shouldOpenLobbyOnBackClicked: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forwards to the host activity's back handling, so the deep-link return to the lobby
        // applies here too.
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            (context as? WebViewActivity)?.onBackPressed()
            (context as? GameActivity)?.onBackPressed()
        }

        webView.settings.javaScriptEnabled = true

        val activity = requireActivity()

        shouldOpenLobbyOnBackClicked = activity.intent.getBooleanExtra(IS_FROM_DEEP_LINK, false)

        arguments?.getString(LINK_KEY)?.let {
            AnalyticsWrapper.userOpenedWebView(it)
            // A substring match: any URL containing "youtube" logs webMediaPlayed in addition to
            // userOpenedWebView.
            if (it.contains("youtube") || it.contains("amazonaws.com")) {
                AnalyticsWrapper.webMediaPlayed(it)
            }
            webView.loadUrl(it)

            webView.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.startsWith("intent://instagram.com")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("intent://", "http://")))
                        // Without the package set, the intent goes to any app that can view the
                        // http URL, such as a browser.
                        if (isPackageInstalled(INSTAGRAM_PACKAGE, requireContext().packageManager)) {
                            intent.setPackage(INSTAGRAM_PACKAGE)
                        }
                        startActivity(intent)
                        return true
                    }
                    return false
                }
            }


            joinGameHelper = JoinGameHelper(activity.supportFragmentManager, activity)

            // When homeComponent is null this stays null, and the safe calls in onStart and onStop
            // do nothing.
            joinGameFeature =
                StrimmerzApplication.diContainer.homeComponent?.joinGameFeature()


            if (StrimmerzApplication.diContainer.authorizedComponent != null) {
                setupToasts()
            }
        } ?: logError(this, IllegalStateException("WebViewActivity opened without a link to process"))
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package; flags 0 asks for no extra
     * details.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    override fun onStart() {
        super.onStart()


        // Paired with the detach in onStop, so the helper is attached only while the fragment is
        // started.
        joinGameFeature?.attachJoinGameView(joinGameHelper)
    }

    override fun onStop() {
        joinGameFeature?.detachJoinGameView(joinGameHelper)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StrimmerzApplication.diContainer.serializeState(outState)
    }

    private fun setupToasts() {
        val toastContainer = ToastContainer(requireContext())
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Converts 8 dp to pixels for the current screen density.
        val margin = requireActivity().dip(8)

        params.setMargins(margin, 0, margin, margin)
        toastContainer.layoutParams = params
        // ConstraintSet works by view id, so the new container needs a unique id before its
        // constraints are set.
        val toastContainerId = View.generateViewId()
        toastContainer.id = toastContainerId

        container.addView(toastContainer)

        val cs = ConstraintSet()
        // Cloned after addView so the set includes the new toast container; only its bottom edge
        // is tied to the parent, with full width and wrapped height.
        cs.clone(container)

        cs.connect(
            toastContainerId,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        cs.applyTo(container)
    }

    companion object {
        private const val INSTAGRAM_PACKAGE = "com.instagram.android"
        val LINK_KEY = "linkKey"
        val IS_FROM_DEEP_LINK  = "isFromDeepLink"
    }
}
