/*
 * Shows a bottom sheet built from a CustomModalSetup passed through its arguments Bundle:
 * newInstance stores the setup, and onViewCreated reads it back and fills texts, colors, the
 * optional image and one button per ModalButton. Tapping a button that has a link emits it on
 * buttonClicks, which CustomModalHelper relays.
 */
package team.uptech.strimmerz.presentation.custom_modal

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.custom_modal.view.*
import kotlinx.android.synthetic.main.custom_modal_button.view.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.custom_modal.CustomModalSetup
import team.uptech.strimmerz.domain.custom_modal.ModalButton
import team.uptech.strimmerz.presentation.widget.BaseBottomSheetDialogFragment
import team.uptech.strimmerz.utils.loadAny

class CustomModalView: BaseBottomSheetDialogFragment()
{
    private val buttonClicks: PublishSubject<String> = PublishSubject.create()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        return layoutInflater.inflate(R.layout.custom_modal, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one that is not a CustomModalSetup, yields null, and the view is
        // then left unfilled.
        showModalSetup(arguments?.getSerializable(SETUP_KEY) as? CustomModalSetup)
    }

    private fun showModalSetup(modalSetup: CustomModalSetup?) {
        modalSetup?.let {
            requireView().headerTV.text = it.header
            // Color.parseColor throws IllegalArgumentException for any color string it cannot
            // parse, so every color field must be in a form such as #RRGGBB.
            requireView().headerTV.setTextColor(Color.parseColor(it.headerColor))

            requireView().descriptionTV.text = it.description
            requireView().descriptionTV.setTextColor(Color.parseColor(it.descriptionColor))

            requireView().detailTV.text = it.detail
            requireView().detailTV.setTextColor(Color.parseColor(it.detailColor))

            it.image?.let {
                Glide.with(requireView().imageIV).loadAny(it).into(requireView().imageIV)
            }

            // Old buttons are removed first, so refilling the same view never duplicates them, and
            // an empty button list leaves the container empty.
            requireView().buttonsContainer.removeAllViews()

            it.buttons.forEach {
                val buttonView = createButton(it)

                requireView().buttonsContainer.addView(buttonView)
            }

            // Setting isCancelable to false stops back presses and outside taps from closing the
            // sheet, leaving only explicit dismissal.
            isCancelable = it.dismissable
        }
    }

    private fun createButton(button: ModalButton): View
    {
        val buttonView = layoutInflater.inflate(R.layout.custom_modal_button, requireView().buttonsContainer, false)

        buttonView.textTV.text = button.text
        buttonView.textTV.setTextColor(Color.parseColor(button.textColor))
        // SRC_IN tints the existing background drawable with the button color while keeping its
        // shape.
        buttonView.buttonContainer.background.setColorFilter(Color.parseColor(button.buttonColor), PorterDuff.Mode.SRC_IN)

        buttonView.setOnClickListener {
            // A button without a link still gets a click listener but emits nothing.
            button.link?.let {
                buttonClicks.onNext(it)
            }
        }

        return buttonView
    }

    fun buttonClicks(): Observable<String>
    {
        return buttonClicks
    }

    companion object
    {
        private const val SETUP_KEY = "setup"

        fun newInstance(setup: CustomModalSetup): CustomModalView
        {
            // Storing the setup in arguments lets the fragment rebuild the same modal after
            // recreation, because arguments are restored with the fragment.
            val arguments = Bundle().apply {
                putSerializable(SETUP_KEY, setup)
            }

            return CustomModalView().apply {
                this.arguments = arguments
            }
        }
    }
}
