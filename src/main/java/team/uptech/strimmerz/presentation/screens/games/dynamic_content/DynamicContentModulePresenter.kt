/*
 * Keeps a dynamic content module view in step with show and hide updates for that view's module
 * id, and sends the view's clicks on to deeplink handling. On attachView it subscribes to the
 * storage updates, turns each one into TemplateListProps held in one field, and renders them. It
 * also subscribes to template clicks, view selections and confirmation modal clicks, and every
 * subscription is added to compositeDisposable. A template click opens a confirmation modal when
 * one is present and otherwise follows its link through the delegated deeplink executor. The
 * view's moduleId is read only here, so it must be set before attachView.
 */
package team.uptech.strimmerz.presentation.screens.games.dynamic_content

import android.os.Bundle
import android.os.Parcelable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.data.api.model.mappers.HomeMapper
import team.uptech.strimmerz.data.socket.model.incoming.interaction_bar.DynamicModuleState
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutorFeatureInterface
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.templates.TemplatesListMapper
import team.uptech.strimmerz.utils.disposedBy

class DynamicContentModulePresenter(
    private val dynamicModulesStorage: DynamicModulesStorage,
    private val observeScheduler: Scheduler,
    deeplinkExecutorDelegate: GameDeeplinkExecutor
) :
    BasePresenter<DynamicContentModuleViewInterface>(),
    DeeplinkExecutorFeatureInterface by deeplinkExecutorDelegate {
    /**
     * The latest props; a selection changes this field without rendering, and the next Show update
     * copies it, so the selected position carries over.
     */
    private var props: TemplateListProps = TemplateListProps.DEFAULT.copy()

    companion object {
        // Throttle window in milliseconds: after one click is accepted, further clicks within 500
        // ms are dropped.
        private const val CLICK_DELAY = 500L
    }

    override fun attachView(view: DynamicContentModuleViewInterface?) {
        super.attachView(view)
        // Nothing is subscribed when a null view is attached.
        this.view?.moduleId?.let { moduleId ->
            dynamicModulesStorage.getUpdatesForDynamicModule(moduleId).observeOn(observeScheduler).subscribe({ update ->
                props = when (update) {
                    is DynamicModuleState.Show -> {
                        val pages = HomeMapper.toPagesList(update.content.views)
                        // Scroll states are replaced with one empty Bundle per page, so three
                        // pages give three fresh Bundles and earlier scroll positions are lost on
                        // each Show.
                        props.copy(
                            views = TemplatesListMapper.map(props.views, pages),
                            scrollStates = Array<Parcelable>(pages.size) { Bundle() })
                    }
                    is DynamicModuleState.Hide -> {
                        // Hide returns DEFAULT itself rather than a copy, which drops the selected
                        // position and scroll states.
                        TemplateListProps.DEFAULT
                    }

                }
                // Runs on observeScheduler, so the view is touched on that scheduler.
                this.view?.render(props)
            }, {
                handleError(it)
            }).disposedBy(compositeDisposable)

            view?.let { nonNullView ->
                nonNullView.templateClicks().throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS)
                    .subscribe({ sectionActionData ->
                        // A confirmation modal takes precedence; the link is followed directly only without one
                        sectionActionData.confirmationModal?.let { confirmation ->
                            this.view?.displayConfirmationModal(confirmation)
                        } ?: sectionActionData.link?.let { link ->
                            handleExecutableDeeplink(link)
                        }
                    }, {
                        handleError(it)
                    }).disposedBy(compositeDisposable)

                nonNullView.viewSelections().subscribe {
                    // The selection is only stored and is not rendered.
                    props = props.copy(selectedViewPosition = it)
                }.disposedBy(compositeDisposable)

                nonNullView.confirmationModalClicks().throttleFirst(CLICK_DELAY, TimeUnit.MILLISECONDS).subscribe { link ->
                    nonNullView.closeActiveConfirmationModal()
                    // The modal is closed first, so it is gone before the deeplink runs.
                    handleExecutableDeeplink(link)
                }.disposedBy(compositeDisposable)
            }
        }

    }
}
