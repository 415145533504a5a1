/*
 * Shows one scheduled game: an image loaded through Glide while a Lottie loader is visible, and
 * the start time as text. bind stores the game id and starts the load. A tap on the container
 * pushes that id into a PublishSubject, which callers reach through clicks().
 */
package team.uptech.strimmerz.presentation.templates.schedule

import android.graphics.drawable.Drawable
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.presentation.widget.FitHeightImageView
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.loadAny

class ScheduleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val timeTV: CustomFontTextView = view.findViewById(R.id.exactTimeTV)
    private val scheduleIV: FitHeightImageView = view.findViewById(R.id.scheduleIV)
    private val loaderView: LottieAnimationView = view.findViewById(R.id.loaderView)
    private val container: ConstraintLayout = view.findViewById(R.id.container)
    /**
     * Null until the first bind, so a tap before then emits nothing.
     */
    private var gameId: String? = null

    /**
     * A PublishSubject delivers only to current subscribers, so taps made before anyone subscribes
     * to clicks() are lost.
     */
    private val clicks: PublishSubject<String> = PublishSubject.create()

    init {
        container.setOnClickListener {
            gameId?.let { clicks.onNext(it) }
        }
    }

    fun bind(gameId: String, image: String, startDate: Date) {
        this.gameId = gameId
        Glide.with(scheduleIV)
            .loadAny(image)
            .addListener(object : RequestListener<Drawable> {
                // Returning true tells Glide the resource is handled, so Glide does not set it on
                // the target itself; the drawable is set here by hand once the loader is hidden.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    loaderView.visibility = View.GONE
                    scheduleIV.setImageDrawable(resource)
                    return true
                }

                // Returning true consumes the failure, so Glide shows no error drawable; the
                // loader is hidden.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    loaderView.visibility = View.GONE
                    return true
                }

            })
            .into(scheduleIV)
        // Only a leading zero is cut: if the formatted time were 09:30, the label would show 9:30.
        // Other strings pass through unchanged.
        var time = DateUtils.dateToStringStartTime(startDate)
        time = if (time.startsWith("0")) time.substring(1) else time
        timeTV.text = time
    }

    fun clicks(): Observable<String> = clicks
}
