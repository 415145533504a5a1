/*
 * Wires the font download path: a storage, an OkHttp client, a Retrofit-backed FontAPI rooted at
 * apiFont, and a FontGateway that combines them with the application.
 */
package team.uptech.strimmerz.di.general.font

import android.app.Application
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import team.uptech.strimmerz.data.api.FontAPI
import team.uptech.strimmerz.data.font.FontGateway
import team.uptech.strimmerz.data.font.FontsStorage
import team.uptech.strimmerz.data.font.FontsStorageInterface

/**
 * Downloads the fonts that the static host lists under apiFont and keeps them for the custom font
 * views. One storage is shared by the whole app.
 */
@Module
class FontsModule(private val apiFont: String, private val application: Application) {

    @Singleton
    @Provides
    fun provideFontsStorage(): FontsStorageInterface {
        return FontsStorage()
    }

    @Singleton
    @Provides
    fun provideOkHttpClientWithToken(): OkHttpClient {
        // Only the connect and read timeouts are set, 30 seconds each; every other setting keeps
        // OkHttp's defaults.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): FontAPI {
        // Retrofit's builder throws if apiFont is not an HTTP URL or if its path does not end in a
        // slash; Gson parses replies, and the RxJava2 adapter lets FontAPI methods return Rx
        // types.
        return Retrofit.Builder()
            .baseUrl(apiFont)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            .create(FontAPI::class.java)
    }

    @Singleton
    @Provides
    fun provideFontGateway(fontsStorageInterface: FontsStorageInterface, fontsAPI: FontAPI): FontGateway {
        // The gateway receives the storage and API instances that this module caches under
        // @Singleton, plus the application as its context.
        return FontGateway(fontsStorageInterface, fontsAPI, application)
    }
}
