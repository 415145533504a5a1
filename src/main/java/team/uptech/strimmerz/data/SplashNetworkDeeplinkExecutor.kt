/*
 * Runs deeplinks that need the network, trying a websocket action first and otherwise a REST call,
 * both through the same custom call use case. From construction onward it listens for socket
 * connection events and keeps the latest state. Whenever the state turns Connected, a deeplink
 * held in storage is run over the websocket and cleared from storage once its result reports
 * executed. Both paths turn a link into an action with NetworkCallActionMapper.
 */
package team.uptech.strimmerz.data

import io.reactivex.Single
import team.uptech.strimmerz.data.api.model.response.DeeplinkExecutionResponse
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.domain.deep_linking.DeeplinkExecutionResult
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallUseCase
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomWebsocketAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.NetworkCallActionMapper
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.utils.logError

class SplashNetworkDeeplinkExecutor(
    socketConnectionHolder: SocketConnectionHolder,
    private val deeplinksStorage: DeeplinkStorageInterface,
    private val customCallUseCase: CustomCallUseCase,
) : NetworkDeeplinkExecutorInterface {

    /**
     * Holds the latest event's state; it starts as Disconnected until the holder emits.
     */
    private var socketConnectionState: SocketConnectionHolder.ConnectionState = SocketConnectionHolder.ConnectionState.Disconnected()

    init {
        socketConnectionHolder.connectedEvents().subscribe(
            {
                setSocketConnectionState(it)
            },
            {
                logError(this, it)
            }
        )
    }

    // Once the socket is connected, a stored deeplink is retried over the websocket
    private fun setSocketConnectionState(value: SocketConnectionHolder.ConnectionState) {
        socketConnectionState = value
        if (socketConnectionState is SocketConnectionHolder.ConnectionState.Connected) {
            deeplinksStorage.getStoredDeeplink().flatMap {
                tryToExecuteWSDeeplink(it.first).toMaybe()
            }.subscribe(
                {
                    if (it.executed) {
                        // A result that is not executed leaves the link stored, so the next
                        // Connected event tries it again.
                        deeplinksStorage.clearStoredDeeplink()
                    }
                },
                {
                    logError(this, it)
                }
            )
        }
    }

    override fun executeNetworkDeeplink(link: String, fromView: HomeViewType?): Single<DeeplinkExecutionResult> {
        return tryToExecuteWSDeeplink(link)
            .onErrorResumeNext(Single.just(DeeplinkExecutionResult(executed = false)))
            .flatMap { wsDeeplinkExecutionResult ->
                if (wsDeeplinkExecutionResult.executed) {
                    Single.just(wsDeeplinkExecutionResult)
                } else {
                    // Reached both when the link maps to no websocket action and when that action
                    // failed.
                    tryToExecuteRestDeeplink(link, fromView)
                }
            }
    }

    private fun tryToExecuteWSDeeplink(link: String): Single<DeeplinkExecutionResult> {
        // Only links that map to a CustomWebsocketAction are run here; any other action, or none,
        // counts as not executed.
        return when (val action = NetworkCallActionMapper.fromLink(link)) {
            is CustomWebsocketAction -> {
                customCallUseCase.invoke(action)
                    .map { DeeplinkExecutionResult("") }
            }
            else -> {
                Single.just(DeeplinkExecutionResult(executed = false, error = ""))
            }
        }
    }

    private fun tryToExecuteRestDeeplink(link: String, fromView: HomeViewType? = null): Single<DeeplinkExecutionResult> {
        // A link the mapper cannot resolve gives a not-executed result without any call. A
        // successful call yields its refresh flag with fromView as the view to refresh, an
        // unsuccessful one gives a default result, and a stream error becomes a result carrying
        // the error's message.
        return NetworkCallActionMapper.fromLink(link)?.let { action ->
            customCallUseCase.invoke(action).map {
                if (it.success) {
                    DeeplinkExecutionResult(refresh = it.refresh, viewTypeToRefresh = fromView)
                } else {
                    DeeplinkExecutionResult()
                }
            }.onErrorReturn {
                DeeplinkExecutionResult(it.message ?: "")
            }
        } ?: Single.just(DeeplinkExecutionResult(executed = false, error = ""))
    }

    private fun mapExecutableDeeplinkResult(
        deeplinkExecutionResponse: DeeplinkExecutionResponse,
        fromView: HomeViewType? = null
    ): DeeplinkExecutionResult {
        return if (deeplinkExecutionResponse.success) {
            DeeplinkExecutionResult(refresh = deeplinkExecutionResponse.refresh, viewTypeToRefresh = fromView)
        } else {
            DeeplinkExecutionResult()
        }
    }
}
