/*
 * Hosts the inbox view. It attaches the view when the dependency graph's home component exists and
 * detaches it when the view is destroyed; otherwise it logs an error and sends the user to the
 * splash screen.
 */
package team.uptech.strimmerz.presentation.screens.inbox

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import kotlinx.android.synthetic.main.inbox_fragment_layout.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.utils.LoggerImpl
import team.uptech.strimmerz.utils.NavigationUtils

class InboxFragment : Fragment(R.layout.inbox_fragment_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (StrimmerzApplication.diContainer.homeComponent != null) {
            view.inboxView.attach()


            // The back button lives inside the inbox view's own layout, and tapping it pops this
            // screen off the navigation stack.
            view.inboxView.findViewById<ImageView>(R.id.backButton).setOnClickListener{
                findNavController().popBackStack()
            }
        } else { //no HomeComponent available, we return to splash
            LoggerImpl.logError("NO_DAGGER_COMPONENT", IllegalStateException("No HomeComponent in InboxFragment"))
            // activity!! throws if the fragment is no longer attached to an activity at this
            // point.
            NavigationUtils.goToSplash(activity!!)
        }
    }

    override fun onDestroyView() {
        // Either view or inboxView may be null here, and then detach is skipped; it runs before
        // super so the view still exists.
        view?.inboxView?.detach()
        super.onDestroyView()
    }

}
