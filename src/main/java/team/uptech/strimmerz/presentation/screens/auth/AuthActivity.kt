/*
 * Hosts the sign-in flow and ties the shared dependency container to the activity lifecycle.
 * Container state is restored before super.onCreate and saved after super.onSaveInstanceState. The
 * register component is created from the AUTHED_KEY extra and destroyed in onDestroy. On a fresh
 * start the navigation graph is re-inflated so that the first screen matches the AUTH_TYPE_KEY
 * extra. The status bar is given dark icons or a solid colour depending on the API level.
 */
package team.uptech.strimmerz.presentation.screens.auth

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import kotlinx.android.synthetic.main.auth_activity_layout.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.base.BaseActivity

class AuthActivity : BaseActivity(), AuthWindow {

    override val contentView get() = R.layout.auth_activity_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which is where the framework restores fragments, so restored
        // fragments can already find their components.
        StrimmerzApplication.diContainer.deserializeState(savedInstanceState)
        StrimmerzApplication.diContainer.createUnauthorizedComponentIfNeeded()
        super.onCreate(savedInstanceState)

        if (StrimmerzApplication.diContainer.unauthorizedComponent != null) {
            // A missing extra or a missing bundle both fall back to false.
            val authed = intent.extras?.getBoolean(AUTHED_KEY) ?: false
            StrimmerzApplication.diContainer.createRegisterComponent(authed)
        }else{
            showError("An error has occurred")
            finish()
        }

        // Runs only on a fresh start, so a restored navigation back stack is not replaced; with no
        // extras at all, no graph is set here.
        if (savedInstanceState == null) intent.extras?.let {
            // A missing or unknown auth type opens the phone screen, the same as PHONE_AUTH.
            when (it.getString(AUTH_TYPE_KEY)) {
                EMAIL_AUTH -> setStartDestination(R.id.enterEmailFragment)
                PHONE_AUTH -> setStartDestination(R.id.enterPhoneFragment)
                else -> setStartDestination(R.id.enterPhoneFragment)
            }

        }

        // From API 23 (M) the light status bar flag gives dark icons; older versions cannot do
        // that, so the bar is coloured instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rootAuthContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        } else {

            window.apply {
                // let the window draw the status bar background:
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // finally change the color
                statusBarColor = ContextCompat.getColor(this@AuthActivity, R.color.tellieGreen)
            }
        }
    }

    /**
     * Inflates a fresh copy of the auth graph, changes its start destination, and then assigns it
     * to the controller, which shows that destination.
     */
    private fun setStartDestination(destinationId: Int) {
        val navController = host_fragment.findNavController()
        val navGraph = navController.navInflater.inflate(R.navigation.auth_nav_graph)
        navGraph.startDestination = destinationId
        host_fragment.findNavController().graph = navGraph
    }

    override fun close() {
        finish()
    }

    override fun onDestroy() {
        // Also runs when the activity is recreated, and onCreate then builds the register
        // component again from the intent extra.
        StrimmerzApplication.diContainer.destroyRegisterComponent()
        super.onDestroy()
    }

    override fun isNavigationHidden() = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the container state into the same bundle that onCreate later passes to
        // deserializeState.
        StrimmerzApplication.diContainer.serializeState(outState)
    }

    /**
     * Keys and values for the intent extras read in onCreate.
     */
    companion object {
        const val AUTH_TYPE_KEY = "auth_type_key"
        const val EMAIL_AUTH = "email_auth"
        const val PHONE_AUTH = "phone_auth"
        const val AUTHED_KEY = "authed_key"
    }
}
