/*
 * Requests the host root with a prefix and a list-type that defaults to 2 for Kotlin callers,
 * returning the body as a string.
 */
package team.uptech.strimmerz.data.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GameImagesAPI {

    @GET("/")
    fun getImagesList(@Query("list-type") listType: Int = 2, @Query("prefix") prefix: String): Single<String>
}
