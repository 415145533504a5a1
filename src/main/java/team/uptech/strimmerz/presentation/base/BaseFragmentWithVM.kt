/*
 * Fragment base that gets its view model from an injected factory and shows that view model's
 * screen messages as dialogs. Subclasses supply vmClass and setupDI, and setupDI must set
 * viewModelFactory.
 */
package team.uptech.strimmerz.presentation.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import javax.inject.Inject

import team.uptech.strimmerz.R
import team.uptech.strimmerz.utils.DialogFactory

abstract class BaseFragmentWithVM<VM : BaseVM>(contentLayoutId: Int) : Fragment(contentLayoutId) {
    @Inject
    protected lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is only read on first access, which onViewCreated makes after setupDI;
     * touching viewModel earlier fails on the unset lateinit factory.
     */
    protected val viewModel: VM by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(vmClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDI()

        viewModel.shownMessage.observe(viewLifecycleOwner, Observer { message ->
            displayScreenMessage(message)
        })
    }

    private fun displayScreenMessage(message: ScreenMessage) {
        // A message with a title gets an info dialog with an OK button; one without falls back to
        // DialogFactory.showMessage. Either way the fragment must be attached, since context is
        // force-unwrapped.
        when {
            message.title != null -> DialogFactory.getInfoDialog(
                    context = context!!,
                    title = message.title,
                    message = message.text,
                    buttonTitle = context!!.getString(R.string.ok)).show()
            else -> DialogFactory.showMessage(message.text, context!!)
        }
    }

    abstract val vmClass: Class<VM>

    abstract fun setupDI()
}
