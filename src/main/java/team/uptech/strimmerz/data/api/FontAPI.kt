/*
 * Retrofit call that reads fonts/manifest.json as an array of font aliases.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import team.uptech.strimmerz.data.api.model.response.FontAlias

interface FontAPI {

    @GET("fonts/manifest.json")
    fun getAvailableFonts(): Single<Array<FontAlias>>
}
