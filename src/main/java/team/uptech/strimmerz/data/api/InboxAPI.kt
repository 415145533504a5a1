/*
 * Retrofit calls for the inbox: check for unread messages, list all messages, and read one
 * message's details. The first two are plain GETs; the details call is a POST with the message
 * request as its body. Each emits one parsed response.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import team.uptech.strimmerz.data.api.model.request.InboxMessageDetailsRequest
import team.uptech.strimmerz.data.api.model.response.inbox.AllInboxMessagesResponse
import team.uptech.strimmerz.data.api.model.response.inbox.InboxMessageDetailsResponse
import team.uptech.strimmerz.data.api.model.response.inbox.InboxUnreadResponse

interface InboxAPI {
    @GET("checkinboxunread")
    fun checkInboxUnread(): Single<InboxUnreadResponse>

    @GET("getallinboxmessages")
    fun getAllInboxMessages(): Single<AllInboxMessagesResponse>

    @POST("readinboxmessage")
    fun getInboxMessageDetails(@Body request: InboxMessageDetailsRequest): Single<InboxMessageDetailsResponse>
}
