/*
 * Shows toast messages as a touch-transparent overlay list and reports taps on them as a stream.
 * The presenter is injected at construction, then attached and detached with the window; it pushes
 * props through render, which diffs them into ToastsAdapter. Each row's ViewHolder paints colors,
 * icon and an optional Lottie layer, and runs a millisecond countdown on a CircularProgress while
 * the row is attached. Touch handling lets events through to views underneath except where a toast
 * row sits.
 */
package team.uptech.strimmerz.presentation.screens.games.toast

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.toast_container_layout.view.*
import kotlinx.android.synthetic.main.toast_message_layout.view.*
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.toast.ToastContainerContract.View.ToastContainerProps.Toast
import team.uptech.strimmerz.presentation.widget.CircularProgress
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.loadAny

class ToastContainer : ConstraintLayout, ToastContainerContract.View {

    constructor(cxt: Context) : super(cxt)

    constructor(cxt: Context,
                attributeSet: AttributeSet?) : super(cxt, attributeSet)

    constructor(cxt: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(cxt, attrs, defStyleAttr)

    /**
     * Set only by the inject call in init; if the authorized component is null at construction,
     * the presenter stays uninitialized and onAttachedToWindow would throw.
     */
    @Inject
    protected lateinit var presenter : ToastContainerPresenter
    /**
     * The lambda reads toastClicks only when a row is tapped, so declaring the subject on a later
     * line does not leave it null here.
     */
    private val toastsAdapter = ToastsAdapter({ toast -> toastClicks.onNext(toast) })

    /**
     * A PublishSubject keeps no history: taps made before the presenter subscribes are lost.
     */
    internal val toastClicks = PublishSubject.create<Toast>()

    init {
        (StrimmerzApplication.diContainer.authorizedComponent)?.inject(this)

        inflate(context, R.layout.toast_container_layout, this)
        // reverseLayout is true, so position 0 sits at the bottom and later toasts stack upward.
        toastsRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        // The list's own size does not follow the adapter's item count, which lets RecyclerView
        // skip a full relayout on each insert or remove.
        toastsRV.setHasFixedSize(true)
        toastsRV.adapter = toastsAdapter
        toastsRV.itemAnimator = SlideInUpAnimator()
    }

    /**
     * One Rect reused by both touch handlers, so no object is allocated per touch event.
     */
    private val rectForChildClicks = Rect()

    // Touches that land on a toast go to it; everything else is taken by the container
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Children are only the rows now laid out, so hit tests cover visible toasts alone.
        for(i in 0 until toastsRV.childCount)
        {
            toastsRV.getChildAt(i).apply {
                getHitRect(rectForChildClicks)
                if (rectForChildClicks.contains(ev.x.toInt(), ev.y.toInt())) {
                    return false
                }
            }
        }
        return true
    }

    // Touches outside of any toast are not consumed, so they reach the views below
    override fun onTouchEvent(event: MotionEvent): Boolean {
        for(i in 0 until toastsRV.childCount)
        {
            toastsRV.getChildAt(i).apply {
                getHitRect(rectForChildClicks)
                if (rectForChildClicks.contains(event.x.toInt(), event.y.toInt())) {
                    // Only a touch inside a row reaches ConstraintLayout's own handling.
                    return super.onTouchEvent(event)
                }
            }
        }
        return false
    }

    override fun render(props: ToastContainerContract.View.ToastContainerProps) {
        toastsAdapter.updateItems(props.toasts)
    }

    override fun toastClicks(): Observable<Toast> {
        return toastClicks
    }

    override fun toastDismissals(): Observable<Toast> {
        return Observable.empty()
    }

    inner class ToastsAdapter(val toastClickListener: (Toast) -> Unit,
                              private val toasts : ArrayList<Toast> = arrayListOf()) : RecyclerView.Adapter<ToastsAdapter.ViewHolder>() {
        private val layoutInflater = LayoutInflater.from(context)

        /**
         * Runs on the calling thread. The diff is taken against the old contents first, and the
         * backing list is replaced before RecyclerView rebinds rows on its next layout pass.
         */
        fun updateItems(toasts : List<Toast>) {
            val result = DiffUtil.calculateDiff(ToastAdapterDiffCallback(this.toasts, toasts))
            result.dispatchUpdatesTo(this)
            this.toasts.clear()
            this.toasts.addAll(toasts)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToastsAdapter.ViewHolder {
            return ViewHolder(layoutInflater.inflate(R.layout.toast_message_layout, parent, false))
        }

        override fun getItemCount(): Int {
            return toasts.size
        }

        override fun onBindViewHolder(holder: ToastsAdapter.ViewHolder, pos: Int) {
            val item = toasts[pos]
            holder.bind(item)
        }

        /**
         * Each holder owns at most one countdown subscription, which it stops on rebind and on
         * detach.
         */
        inner class ViewHolder(view:View) : RecyclerView.ViewHolder(view) {

            private var timerDisposable : Disposable? = null

            private val titleTV = view.toastTitleTV
            private val subtitleTV = view.toastSubtitleTV
            private val fgLayerIV = view.fgLayerView
            private val icon = view.toastIconIV
            private val container : View = view
            private val toastActionIcon = view.toastActionIconIV
            val progress = view.actionProgress

            var toast : Toast? = null

            init {
                view.setOnClickListener { toast?.let { t -> toastClickListener(t) } }

                progress.setPaintSpecsFromResources(R.color.white67, context.dip(2).toFloat())

                // The countdown runs only while the toast is on screen and resumes when it returns.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The timer is restarted only after it was stopped, such as by a detach or
                        // by running to its end. Rebinding recomputes the time left from
                        // expiresAt, so the countdown stays tied to the real expiry.
                        toast?.let { t -> if (t.expiresAt != null && timerDisposable?.isDisposed == true) bind(t) }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        timerDisposable?.dispose()
                    }
                })
            }

            fun bind(toast: Toast) {
                // A recycled holder must drop the previous toast's timer, or two subscriptions
                // would write to the same progress view.
                timerDisposable?.dispose()

                (container.background.mutate() as GradientDrawable).setColor(Color.parseColor(toast.color))

                this.toast = toast
                titleTV.text = toast.title
                subtitleTV.text = toast.subtitle

                // fontColor has the same parse rule as color.
                val fontColor : Int = Color.parseColor(toast.fontColor)
                titleTV.setTextColor(fontColor)
                subtitleTV.setTextColor(fontColor)

                Glide.with(icon).loadAny(toast.icon).into(icon)

                toast.fgLayer?.let {
                    fgLayerIV.setAnimationFromUrl(it)
                    fgLayerIV.playAnimation()
                } ?: run {
                    // Clearing the drawable stops a recycled row from still showing the previous
                    // toast's animation.
                    fgLayerIV.cancelAnimation()
                    fgLayerIV.setImageDrawable(null)
                }

                // Counts the progress down once per millisecond until the toast expires
                toast.expiresAt?.let {
                    // For example, 3000 ms left gives maxProgress 3000. Tick t=0 shows 3000 and
                    // t=1000 shows 2000. takeWhile lets t=3000 through, showing 0, and then
                    // completes after 3001 emissions.
                    val timeLeftTillDate = DateUtils.timeLeftTillDate(it)
                    progress.maxProgress = timeLeftTillDate.toFloat()

                    timerDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                            .takeWhile { t -> t <= timeLeftTillDate }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { t -> progress.progress = (timeLeftTillDate - t).toInt() }
                }

            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter sees this view only while it is in a window; detach happens before super
        // so the presenter drops it first.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachSpecificView(this)
        super.onDetachedFromWindow()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        // A Throwable without a message is shown as an empty string.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }
}
