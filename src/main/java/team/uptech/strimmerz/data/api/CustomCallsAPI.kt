/*
 * Generic GET to genericrest: every map entry becomes a query parameter, so callers choose the
 * request's shape.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import team.uptech.strimmerz.data.api.model.response.CustomRestResponse

interface CustomCallsAPI {
    @GET("genericrest")
    fun makeRequest(@QueryMap options: Map<String, String>): Single<CustomRestResponse>
}
