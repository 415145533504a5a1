/*
 * Retrofit endpoint that fetches android.json, relative to the base URL, as app version data.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import team.uptech.strimmerz.data.api.model.response.AppVersionsResponse

interface AppVersionsAPI {
    @GET("android.json")
    fun getMinAppVersion(): Single<AppVersionsResponse>
}
