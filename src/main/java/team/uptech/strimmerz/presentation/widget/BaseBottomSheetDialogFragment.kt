/*
 * Base class for bottom-sheet dialogs that keeps the host activity's system UI visibility and
 * turns off fitsSystemWindows on the sheet's containers. onCreateView prepares the dialog window
 * before subclasses build their content through inflateView. A show listener then restores focus,
 * re-applies the window layout and expands the sheet. onActivityCreated runs after the view exists
 * and clears fitsSystemWindows on the view three parents above the content.
 */
package team.uptech.strimmerz.presentation.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import carbon.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs the content view and at least three ancestors, the third being a View; otherwise
        // this throws at runtime.
        val fitsSystemWindows = view!!.parent.parent.parent as View
        fitsSystemWindows.fitsSystemWindows = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every dialog access is null-safe because the dialog property is nullable; a missing
        // container view is simply skipped.
        dialog?.window?.findViewById<View>(R.id.container)?.fitsSystemWindows = false
        // Keep the dialog unfocusable while showing so the system UI visibility is not reset
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Copies the activity's system UI flags so showing the dialog does not change the bar
        // state; throws if the fragment has no activity.
        dialog?.window?.decorView?.systemUiVisibility = activity!!.window.decorView.systemUiVisibility
        dialog?.setOnShowListener {
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            // Pushes the updated attributes back through the window manager so the cleared flag
            // takes effect on the shown window.
            dialog?.window?.decorView?.let { dialog?.window?.attributes?.let { windowManager?.updateViewLayout(dialog?.window!!.decorView, dialog?.window!!.attributes)} }
            val bottomSheet = dialog?.findViewById<View>(team.uptech.strimmerz.R.id.design_bottom_sheet) as? FrameLayout
            if (bottomSheet != null) {
                val behaviour = BottomSheetBehavior.from(bottomSheet)
                // Opens the sheet fully instead of at its peek height; if the sheet view is not
                // found, it stays as the behavior sets it.
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return inflateView(inflater, container, savedInstanceState)
    }

    /**
     * Subclasses return the content view; it is called after the window setup above.
     */
    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View


}
