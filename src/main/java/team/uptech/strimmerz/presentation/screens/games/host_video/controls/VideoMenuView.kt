/*
 * Builds a bottom-aligned menu holding one inflated row with an exit label and icon, and turns
 * that row's clicks into a stream of menu items. The init block fills in and adds the row as the
 * first child, and menuItemClicks relies on that child being there.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView

class VideoMenuView : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setBackgroundResource(R.drawable.video_menu_bg)
        gravity = Gravity.BOTTOM
        // The 41dp top padding leaves space above the row, which Gravity.BOTTOM pushes to the
        // bottom.
        setPadding(0, context.dip(41), 0, 0)

        val v = View.inflate(context, R.layout.questionraire_template_layout, null)
        val questionaireTV = v.findViewById<CustomFontTextView>(R.id.questionaireTV)
        questionaireTV.text = context.getString(R.string.exit_show)
        val questionaireIcon = v.findViewById<ImageView>(R.id.questionaireIcon)
        questionaireIcon.setImageResource(R.drawable.ic_exit_show)

        addView(v)
        // After addView the row has default layout params, so they can be edited here and set back
        // to apply the full-size match-parent values.
        v.layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            v.layoutParams = this
        }
        context.dip(20).let {
            v.setPadding(it, 0, context.dip(15), 0)
        }

    }

    fun menuItemClicks(): Observable<MenuItem> {
        // Each click on the first child emits MenuItem.EXIT_SHOW; the row is the only child added,
        // so index 0 is that row.
        return getChildAt(0).clicks().map { MenuItem.EXIT_SHOW }
    }
}
