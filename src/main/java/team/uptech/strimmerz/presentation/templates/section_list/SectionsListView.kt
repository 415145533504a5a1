/*
 * Shows sections as one vertical RecyclerView list and keeps it in step with new data.
 * setListItems flattens each section into header, rows and footer, then pushes the list into a
 * subject. The subject computes a DiffUtil result on an io thread and applies it on the main
 * thread, one list at a time. Adapter clicks are re-emitted through templateClicks. Video playback
 * runs through a shared helper that the host drives with onStart, onStop and detach, and keyboard
 * height is passed to the visible rows that can handle it.
 */
package team.uptech.strimmerz.presentation.templates.section_list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.sections_list_layout.view.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.domain.home.model.ViewSection
import team.uptech.strimmerz.domain.home.model.templates.Chat
import team.uptech.strimmerz.domain.home.model.templates.TemplateWithVideo
import team.uptech.strimmerz.presentation.templates.TemplateViewThatHandlesKeyboard
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool
import team.uptech.strimmerz.presentation.video_player.VideosCache
import team.uptech.strimmerz.presentation.widget.LinearLayoutManagerWithCustomScroll
import team.uptech.strimmerz.utils.logError

class SectionsListView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    @Inject
    protected lateinit var videoPlayersPool: VideoPlayersPool

    @Inject
    protected lateinit var videosCache: VideosCache

    /**
     * A PublishSubject does not replay, so subscribers get only clicks made after they subscribe.
     */
    private val templateClicks: PublishSubject<SectionActionData> = PublishSubject.create<SectionActionData>()
    private val itemsUpdates: PublishSubject<List<SectionsRowListItem>> = PublishSubject.create<List<SectionsRowListItem>>()

    private val templateVideoPlayingHelper: TemplateVideoPlayingHelper
    private val adapter: SectionsListAdapter

    init {
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)

        // Inflation has to come first, because templateListRV resolves to a child of this inflated
        // layout.
        View.inflate(context, R.layout.sections_list_layout, this)

        templateListRV.layoutManager = LinearLayoutManagerWithCustomScroll(context, LinearLayoutManager.VERTICAL, false)
        templateVideoPlayingHelper =  TemplateVideoPlayingHelper(templateListRV, videoPlayersPool, videosCache)

        adapter = SectionsListAdapter(context,  templateClickListener = {
            templateClicks.onNext(it)
        }, templateVideoPlayingHelper = templateVideoPlayingHelper)

        templateListRV.adapter =adapter

        // concatMapSingle handles one list at a time. Each diff is computed against currentItems
        // only after the previous list has been applied.
        // Subscribed here on the calling thread: a subject subscribed later on another thread
        // would drop the lists set before then.
        itemsUpdates
                .retry()
                .concatMapSingle { allTemplates ->

                    val diffUtilCallback = SectionsListDiffUtil(adapter.currentItems, allTemplates)
                    // The callback captured adapter.currentItems when this list was taken from the
                    // queue, after the previous list was fully applied, so each diff runs against
                    // what the adapter actually shows.
                    return@concatMapSingle Single.create<DiffUtil.DiffResult> { emitter ->
                        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
                        emitter.onSuccess(diffResult)
                    }
                            .subscribeOn(Schedulers.io())
                            .map { diffUtilResult -> Pair(allTemplates, diffUtilResult) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { (items, diffUtilResult) ->
                                return@flatMap Single.create<Unit> { emitter ->
                                    post {
                                        // The Single succeeds only inside this posted block, so
                                        // concatMapSingle does not start the next list's diff
                                        // until this one has been dispatched.
                                        val layoutManager = templateListRV.layoutManager
                                        // Scrolling is disabled while the list contains a chat
                                        (layoutManager as? LinearLayoutManagerWithCustomScroll)?.let{ lm ->
                                            val isScrollEnabled = !items.any { it is Chat }
                                            lm.setScrollEnabled(isScrollEnabled)
                                        }

                                        // The adapter's items are replaced before the diff is
                                        // dispatched, so the notified positions already refer to
                                        // the new list.
                                        adapter.updateItems(items)
                                        diffUtilResult.dispatchUpdatesTo(adapter)
                                        emitter.onSuccess(Unit)
                                    }
                                }
                            }
                }
                .subscribe({}, { logError(e = it) })
    }

    fun setBottomPadding(newPadding: Int) {
        adapter.setLastItemBottomPadding(newPadding)
    }

    fun templateClicks(): Observable<SectionActionData> {
        return templateClicks
    }

    /**
     * Sections are flattened in order. Each header comes first, but only if its text is non-blank,
     * then the rows, then the footer, which is always kept. For example, a section with a blank
     * header, two rows and a footer adds three items.
     */
    fun setListItems(items: List<ViewSection>, theme: Theme) {
        val newList = mutableListOf<SectionsRowListItem>()
        val videoItemToPositionMap = hashMapOf<Int,SectionsRowListItem>()
        items.forEach { section ->
            section.header?.let {  header ->
                    val title = header.content.text
                    if (!title.isNullOrBlank()) {
                        newList.add(header)
                    }
            }
            section.rows?.forEach {
                if(it is TemplateWithVideo){
                    videoItemToPositionMap[newList.size] = it
                }
                newList.add(it)
            }
            section.footer?.let { footer ->
                newList.add(footer)
            }
        }
        // The flattened list goes into the diff queue in init, and the screen changes only after
        // that pipeline applies it.
        itemsUpdates.onNext(newList)
    }

    /**
     * The video helper is released before the view is detached by super.
     */
    override fun onDetachedFromWindow() {
        templateVideoPlayingHelper.onDestroy()
        super.onDetachedFromWindow()
    }

    /**
     * Only children currently laid out in the RecyclerView are visited, not every adapter item. If
     * none handle the keyboard, the merged Completable completes at once.
     */
    fun handleKeyboardHeight(height: Int): Completable {
        val lst = mutableListOf<Completable>()
        for (i in 0 until templateListRV.childCount){
            if(templateListRV.getChildAt(i) is TemplateViewThatHandlesKeyboard) {
                lst.add((templateListRV.getChildAt(i) as TemplateViewThatHandlesKeyboard).handleKeyboardHeight(height))
            }
        }
        return Completable.merge(lst)
    }

    /**
     * The host has to forward its start and stop lifecycle here, because the view does not watch
     * it on its own.
     */
    fun onStart() {
        templateVideoPlayingHelper.onStart()
    }

    fun onStop() {
        templateVideoPlayingHelper.onStop()
    }


}
