/*
 * Shows a Confirmation as a bottom sheet with up to two portraits and a title, and reports the
 * user's choice through the listener given to the constructor. onViewCreated fills each optional
 * part only when it is present and wires the confirm and cancel buttons. Confirm reports Confirmed
 * carrying the link, and cancel reports Canceled.
 */
package team.uptech.strimmerz.presentation.templates.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.Confirmation
import team.uptech.strimmerz.presentation.widget.BaseBottomSheetDialogFragment
import team.uptech.strimmerz.presentation.widget.CustomFontTextView

class ConfirmationBottomSheet(
        private val confirmation: Confirmation,
        private val listener: (ConfirmationResult) -> Unit
): BaseBottomSheetDialogFragment() {

    /**
     * The framework recreates a shown sheet through this constructor after a configuration change
     * or a process restore. Its confirmation and listener are gone then, so onCreate closes it.
     */
    constructor() : this(Confirmation(null, null, null, null), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Confirmed carries the link from the confirmation. Canceled carries nothing, so it is a
     * single object.
     */
    sealed class ConfirmationResult {
        class Confirmed(val link: String) : ConfirmationResult()
        object Canceled : ConfirmationResult()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.confirmation_bottom_sheet_layout, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a portrait is null, that side's view keeps whatever its layout shows by default.
        confirmation.left?.let {
            requireView().findViewById<ConfirmationPortraitSingleView>(R.id.leftPortraitBg).displayData(it)
        }
        confirmation.right?.let {
            requireView().findViewById<ConfirmationPortraitSingleView>(R.id.rightPortraitBg).displayData(it)
        }
        requireView().findViewById<FrameLayout>(R.id.confirmationButtonBg).setOnClickListener {
            // When the confirmation has no link, tapping confirm does nothing and the listener is
            // not called.
            confirmation.link?.let { listener(ConfirmationResult.Confirmed(it)) }
        }
        requireView().findViewById<FrameLayout>(R.id.cancelButtonBg).setOnClickListener {
            listener(ConfirmationResult.Canceled)
        }
        // A null title leaves the layout's own text in place.
        confirmation.title?.let {
            requireView().findViewById<CustomFontTextView>(R.id.confirmationTitle).text = it
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme
}
