/*
 * Routes a deeplink string to a websocket action or a REST use case and reports the outcome as a
 * DeeplinkExecutionResult. executeNetworkDeeplink tries the websocket path first and falls back to
 * the REST path when that path reports executed = false or fails. The websocket path reads
 * socketConnectionState, which the init block keeps current from the holder's connectedEvents
 * stream. Each time a Connected state arrives, the setter replays any stored deeplink through the
 * websocket path and clears it from storage once it has run.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.domain.avatar.EquipAvatarUseCase
import team.uptech.strimmerz.domain.avatar.PurchaseAvatarUseCase
import team.uptech.strimmerz.domain.deep_linking.DeepLinkingParser
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomWebsocketAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.EquipAvatarFrameRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.EquipAvatarRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.NetworkCallActionMapper
import team.uptech.strimmerz.domain.deep_linking.custom_calls.PurchaseAvatarFrameRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.PurchaseAvatarRequestAction
import team.uptech.strimmerz.domain.frames.EquipFrameUseCase
import team.uptech.strimmerz.domain.frames.PurchaseFrameUseCase
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.utils.logError

/**
 * It is responsible for executing deeplinks and acting according to its link-type
 */
class NetworkDeeplinkExecutor constructor(
    socketConnectionHolder: SocketConnectionHolder,
    private val deeplinksStorage: DeeplinkStorageInterface,
    private val gameGateway: GameGatewayInterface,
    private val customCallUseCase: CustomCallUseCase,
    private val purchaseAvatarUseCase: PurchaseAvatarUseCase,
    private val equipAvatarUseCase: EquipAvatarUseCase,
    private val purchaseFrameUseCase: PurchaseFrameUseCase,
    private val equipFrameUseCase: EquipFrameUseCase
) : NetworkDeeplinkExecutorInterface {

    /**
     * The custom setter runs on every assignment, including repeated Connected states, so a stored
     * link may be retried on each new connection event.
     */
    private var socketConnectionState: SocketConnectionHolder.ConnectionState =
        SocketConnectionHolder.ConnectionState.Disconnected() //Instead of null use Disconnected object
        set(it) {
            // Assigned before the check so that tryToExecuteWSDeeplink, which reads this property,
            // already sees Connected when it replays the stored link.
            field = it
            if (field is SocketConnectionHolder.ConnectionState.Connected) {
                // The first element of the stored pair is the link itself; when nothing is stored,
                // the websocket step is never run.
                deeplinksStorage.getStoredDeeplink()
                    .flatMap { executedDeeplink ->
                        tryToExecuteWSDeeplink(executedDeeplink.first).toMaybe()
                    }
                    .subscribe({
                        // Only a link that the websocket path reports as executed is cleared; a
                        // link that would need the REST path stays stored.
                        if (it.executed) {
                            deeplinksStorage.clearStoredDeeplink()
                        }
                    }, {
                        logError(this, it)
                    })
            }
        }


    init {
        // Every emitted state goes through the property setter, so connection events are what
        // trigger the stored-link replay.
        socketConnectionHolder.connectedEvents().subscribe({
            socketConnectionState = it
        }, {
            logError(this, it)
        })
    }

    /**
     * To execute a deeplink either through WS or REST APIs based on the current connection state
     * @param link the link to be executed
     * @param fromView which view has clicked the link
     */

    override fun executeNetworkDeeplink(link: String, fromView: HomeViewType?): Single<DeeplinkExecutionResult> {
        // Errors from the websocket path are turned into executed = false, so a failed websocket
        // attempt falls through to REST instead of failing the returned Single.
        return tryToExecuteWSDeeplink(link)
            .onErrorResumeNext(Single.just(DeeplinkExecutionResult(executed = false)))
            .flatMap {
                if (it.executed) {
                    Single.just(it)
                } else {
                    // fromView is passed on so that a successful REST result can name the view to
                    // refresh.
                    tryToExecuteRestDeeplink(link, fromView)
                }
            }
    }

    private fun tryToExecuteWSDeeplink(link: String): Single<DeeplinkExecutionResult> {
        // A join-game link is acted on only while connected; otherwise it falls through to the
        // custom-action mapper below.
        val action = DeepLinkingParser.parseJoinGameAction(link)

        if (action != null) {
            if (socketConnectionState is SocketConnectionHolder.ConnectionState.Connected) {
                // The join action is sent without waiting for a server reply, and success is
                // reported at once.
                gameGateway.invokeJoinGameAction(action)
                return Single.just(DeeplinkExecutionResult(""))
            }
        }

        NetworkCallActionMapper.fromLink(link)?.let { customAction ->
            if (customAction is CustomWebsocketAction) {
                AnalyticsWrapper.genericWebSocketMessageClicked(customAction.parameters)
                // Unlike the join action, this call is not gated on the connection state. Its
                // errors propagate: executeNetworkDeeplink retries such a link over REST, while
                // the stored-link replay only logs them.
                return customCallUseCase.invoke(customAction).map { DeeplinkExecutionResult("") }
            }
        }

        return Single.just(DeeplinkExecutionResult(executed = false, error = ""))
    }

    private fun tryToExecuteRestDeeplink(
        link: String,
        fromView: HomeViewType? = null
    ): Single<DeeplinkExecutionResult> {
        // Each recognised request action records analytics before its call, and a failure of the
        // call is folded into a result built from the throwable's message, so the returned Single
        // does not error for it.
        NetworkCallActionMapper.fromLink(link)?.let { customAction ->
            if (customAction is PurchaseAvatarRequestAction) {
                AnalyticsWrapper.userPurchasedAvatar(customAction.avatarId)
                return purchaseAvatarUseCase.purchaseAvatar(customAction.avatarId).map { mapExecutableDeeplinkResult(it, fromView) }
                    .onErrorReturn { t ->
                        DeeplinkExecutionResult(t.message ?: "")
                    }
            } else if (customAction is EquipAvatarRequestAction) {
                AnalyticsWrapper.userEquippedAvatar(customAction.avatarId)
                return equipAvatarUseCase.equipAvatar(customAction.avatarId).map { mapExecutableDeeplinkResult(it, fromView) }
                    .onErrorReturn { DeeplinkExecutionResult(it.message ?: "") }
            } else if (customAction is PurchaseAvatarFrameRequestAction) {
                AnalyticsWrapper.userPurchasedFrame(customAction.avatarFrameId)
                return purchaseFrameUseCase.puchaseAvatarFrame(customAction.avatarFrameId).map { mapExecutableDeeplinkResult(it, fromView) }
                    .onErrorReturn { DeeplinkExecutionResult(it.message ?: "") }
            } else if (customAction is EquipAvatarFrameRequestAction) {
                AnalyticsWrapper.userEquippedFrame(customAction.avatarFrameId)
                return equipFrameUseCase.equipFrame(customAction.avatarFrameId).map { mapExecutableDeeplinkResult(it, fromView) }
                    .onErrorReturn { DeeplinkExecutionResult(it.message ?: "") }
            } else {
                // Any mapped action not matched above, websocket actions included, reaches
                // customCallUseCase here; analytics are recorded only for CustomRequestAction.
                if (customAction is CustomRequestAction) {
                    AnalyticsWrapper.genericRestCallMessageClicked(customAction.parameters)
                }
                return customCallUseCase.invoke(customAction)
                    .map {
                        // For example, success = true with refresh = true and fromView X gives
                        // refresh = true and viewTypeToRefresh = X; success = false gives a
                        // default result whatever refresh holds.
                        if (it.success) DeeplinkExecutionResult(refresh = it.refresh, viewTypeToRefresh = fromView)
                        else DeeplinkExecutionResult()
                    }
                    .onErrorReturn { t -> DeeplinkExecutionResult(t.message ?: "") }
            }
        }

        // Reached when the mapper returns null for the link, so nothing is executed.
        return Single.just(DeeplinkExecutionResult(executed = false, error = ""))
    }

    private fun mapExecutableDeeplinkResult(
        deeplinkExecutionResponse: DeeplinkExecutionResponse,
        fromView: HomeViewType? = null
    ): DeeplinkExecutionResult {
        // Applies the same success and refresh rule as the generic custom call to purchase and
        // equip responses.
        return if (deeplinkExecutionResponse.success) DeeplinkExecutionResult(
            refresh = deeplinkExecutionResponse.refresh,
            viewTypeToRefresh = fromView
        )
        else DeeplinkExecutionResult()
    }
}
