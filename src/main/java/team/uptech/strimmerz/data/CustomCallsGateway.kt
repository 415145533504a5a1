/*
 * Runs link-driven calls either as a REST request whose reply is reduced to success and refresh
 * flags, or as a socket message sent through the shared connection holder.
 */
package team.uptech.strimmerz.data

import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import team.uptech.strimmerz.data.api.CustomCallsAPI
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.data.socket.model.outgoing.CustomCallMapper
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallResult
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomCallsGatewayInterface

/**
 * Generic calls from links: a REST call to "genericrest" with the link's parameters as query, or a
 * "genericws" socket message carrying them.
 */
class CustomCallsGateway(
    private val socketConnectionHolder: SocketConnectionHolder,
    private val api: CustomCallsAPI,
    private val gson: Gson
) : CustomCallsGatewayInterface {

    /**
     * A missing refresh counts as false: a reply with success true and no refresh gives
     * CustomCallResult(true, false).
     */
    override fun makeCustomRequest(parameters: Map<String, String>): Single<CustomCallResult> =
        api.makeRequest(parameters)
            .map { CustomCallResult(it.success, it.refresh ?: false) }
            .subscribeOn(Schedulers.io())

    /**
     * Serializes the mapped message with Gson and hands the string to the holder at once; nothing
     * comes back to the caller.
     */
    override fun sendCustomWebsocket(parameters: Map<String, String>) {
        socketConnectionHolder.sendMessage(gson.toJson(CustomCallMapper.toCustomCallMessage(parameters)))
    }
}
