/*
 * Applies each typeface a stream emits to the text of the circular timer view with id
 * inOutTimerView inside the IO view.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.graphics.Typeface

import io.reactivex.functions.Consumer

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CircularTimerView

private class IOViewTypefaceConsumer(private val ioView: IOView) : Consumer<Typeface> {
    override fun accept(typeface: Typeface) {
        ioView.findViewById<CircularTimerView>(R.id.inOutTimerView).setTextFont(typeface)
    }
}
