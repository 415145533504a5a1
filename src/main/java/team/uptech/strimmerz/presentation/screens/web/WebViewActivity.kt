/*
 * Hosts a WebViewFragment that receives the link passed under LINK_KEY, and finishes with a logged
 * error when no link is present. The DI container state is restored before super.onCreate and
 * saved again in onSaveInstanceState. When IS_FROM_DEEP_LINK is true, back opens HomeActivity in a
 * fresh task instead of the default back behaviour.
 */
package team.uptech.strimmerz.presentation.screens.web

import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_web.*
import org.jetbrains.anko.intentFor
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.utils.logError

class WebViewActivity: BaseActivity() {

    private var shouldOpenLobbyOnBackClicked: Boolean = false
    private lateinit var webViewFragment: WebViewFragment

    override val contentView: Int get() {
        return R.layout.activity_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate because the fragment manager recreates saved fragments
        // there, and WebViewFragment reads components from this container.
        StrimmerzApplication.diContainer.deserializeState(savedInstanceState)
        super.onCreate(savedInstanceState)
        // A page opened from a deep link returns to the lobby on back, as the media screen does.
        shouldOpenLobbyOnBackClicked = intent.getBooleanExtra(WebViewFragment.IS_FROM_DEEP_LINK, false)
        if (intent.hasExtra(WebViewFragment.LINK_KEY)) {
            webViewFragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(
                WebViewFragment.LINK_KEY,
                intent.getStringExtra(WebViewFragment.LINK_KEY)
            )
            webViewFragment.arguments = bundle
            // After recreation the fragment manager restores the earlier fragment itself, so
            // adding only on a fresh start avoids a second copy in the container.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(container.id, webViewFragment)
                .commit()
        } else {
            logError(this, IllegalStateException("WebViewActivity opened without a link to process"))
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StrimmerzApplication.diContainer.serializeState(outState)
    }

    override fun onBackPressed() {
        if (shouldOpenLobbyOnBackClicked)
        {
            startActivity(intentFor<HomeActivity>().apply {
                // Clearing the task leaves HomeActivity as the only activity, so back from the
                // lobby cannot return to this page.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        } else {
            super.onBackPressed()
        }
    }


    override fun isNavigationHidden(): Boolean {
        return false
    }
}
