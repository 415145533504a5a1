/*
 * Restyles the end-of-round result card. It keeps that card's layout, drawable and text setters,
 * turns both text views white, places a fixed background image behind them, and tints the bar the
 * same color whatever the view type.
 */
package team.uptech.strimmerz.presentation.widget.progress_widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView

import org.jetbrains.anko.textColor

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView

class TheHuntProgressWidget : EndRoundResultWidget {
  constructor(context: Context) : super(context) {
    // Runs after EndRoundResultWidget has inflated its layout and applied the API 21 card changes,
    // so titleText, descriptionText and bgContainer can already be found; textColor is the Anko
    // setter.
    findViewById<CustomFontTextView>(R.id.titleText).textColor = Color.WHITE
    findViewById<CustomFontTextView>(R.id.descriptionText).textColor = Color.WHITE
    findViewById<ImageView>(R.id.bgContainer).setImageResource(R.drawable.the_hunt_bg)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    findViewById<CustomFontTextView>(R.id.titleText).textColor = Color.WHITE
    findViewById<CustomFontTextView>(R.id.descriptionText).textColor = Color.WHITE
    findViewById<ImageView>(R.id.bgContainer).setImageResource(R.drawable.the_hunt_bg)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    findViewById<CustomFontTextView>(R.id.titleText).textColor = Color.WHITE
    findViewById<CustomFontTextView>(R.id.descriptionText).textColor = Color.WHITE
    findViewById<ImageView>(R.id.bgContainer).setImageResource(R.drawable.the_hunt_bg)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    findViewById<CustomFontTextView>(R.id.titleText).textColor = Color.WHITE
    findViewById<CustomFontTextView>(R.id.descriptionText).textColor = Color.WHITE
    findViewById<ImageView>(R.id.bgContainer).setImageResource(R.drawable.the_hunt_bg)
  }

  /**
   * Returns robinSEggBlue for every code, so setViewType never changes the bar's color. It reads
   * no field of this class, so calling it from the base constructor gives the same result.
   */
  override fun getColorForViewType(viewType: Int): Int {
    return R.color.robinSEggBlue
  }
}
