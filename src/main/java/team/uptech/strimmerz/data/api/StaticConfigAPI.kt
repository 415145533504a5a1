/*
 * Fetches share text from a full URL given per call, which replaces the base URL.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url
import team.uptech.strimmerz.domain.user.model.ShareModel

interface StaticConfigAPI {

    @GET
    fun getShareText(@Url url: String): Single<ShareModel>
}
