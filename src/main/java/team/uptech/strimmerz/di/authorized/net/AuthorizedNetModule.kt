/*
 * Builds the network layer for the signed-in part of the app: two OkHttp clients, one that stamps
 * each request with the bearer token and one that sends requests unchanged, plus the Retrofit
 * instances that turn the API interfaces into working implementations. Most API interfaces share
 * one Retrofit bound to apiUrl and the token client, whose Gson parses Template through
 * TemplateParseAdapter. Static config and game images each build their own Retrofit on the
 * tokenless client with their own base URLs. Every binding is AuthorizedScope, and the token is
 * fixed when the module is constructed, so a different token needs a new module and component.
 */
package team.uptech.strimmerz.di.authorized.net

import android.os.Build

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import team.uptech.strimmerz.data.api.AvatarAPI
import team.uptech.strimmerz.data.api.FramesAPI
import team.uptech.strimmerz.data.api.GameImagesAPI
import team.uptech.strimmerz.data.api.GamesAPI
import team.uptech.strimmerz.data.api.HomeAPI
import team.uptech.strimmerz.data.api.InboxAPI
import team.uptech.strimmerz.data.api.StaticConfigAPI
import team.uptech.strimmerz.data.api.StoreAPI
import team.uptech.strimmerz.data.api.UserAPI
import team.uptech.strimmerz.data.api.model.response.templates.Template
import team.uptech.strimmerz.data.templates_parsing.TemplateParseAdapter
import team.uptech.strimmerz.di.authorized.AuthorizedScope

/**
 * Retrofit's baseUrl rejects a string that is not a valid HTTP URL, and a base URL with path
 * segments must end in a slash for relative endpoint paths to resolve under it.
 */
@Module
class AuthorizedNetModule(private val apiUrl: String,
                          private val staticConfigApiUrl: String,
                          private val token: String,
                          private val gameImagesApiUrl: String) {
    @Provides
    @AuthorizedScope
    @Named("clientWithToken")
    fun provideOkHttpClientWithToken(): OkHttpClient {
        val httpBuilder = OkHttpClient.Builder()
        // Adds the bearer token and the user agent to every request
        httpBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                // header() replaces any existing value with the same name, so an Authorization or
                // User-Agent set on an API method is overwritten here.
                request = request.newBuilder()
                        .header("Authorization", "Bearer $token")
                        .header("User-Agent", "Tellie/6677 Android/${Build.VERSION.RELEASE} okhttp/3.10.0")
                        .method(request.method(), request.body())
                        .build()
                // Passes the rewritten request on, so the server sees the added headers rather
                // than the original request.
                return chain.proceed(request)
            }
        })
        // A connect or read that takes longer than 30 seconds fails the call with a timeout error,
        // which reaches subscribers as an error in the Rx stream.
        httpBuilder.connectTimeout(30, TimeUnit.SECONDS)
        httpBuilder.readTimeout(30, TimeUnit.SECONDS)
        return httpBuilder.build()
    }

    @Provides
    @AuthorizedScope
    @Named("clientWithoutToken")
    fun provideOkHttpClientWithoutToken(): OkHttpClient {
        // Same timeouts but no interceptor; only the static config and game images providers take
        // this client, so their hosts never receive the token.
        val httpBuilder = OkHttpClient.Builder()
        httpBuilder.connectTimeout(30, TimeUnit.SECONDS)
        httpBuilder.readTimeout(30, TimeUnit.SECONDS)
        return httpBuilder.build()
    }

    @Provides
    @AuthorizedScope
    fun provideRetrofit(@Named("clientWithToken") okHttpClient: OkHttpClient): Retrofit {
        // registerTypeAdapter matches the exact Template type only, so this Gson uses
        // TemplateParseAdapter wherever a response field is declared as Template.
        return Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(
                        GsonBuilder()
                                .registerTypeAdapter(Template::class.java, TemplateParseAdapter())
                                .create()
                ))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @Provides
    @AuthorizedScope
    fun provideLobbyAPI(retrofit: Retrofit): HomeAPI {
        // This shared Retrofit is built once per scope and every API provider that takes it reuses
        // it.
        return retrofit.create(HomeAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideGamesAPI(retrofit: Retrofit): GamesAPI {
        return retrofit.create(GamesAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideStaticConfigAPI(@Named("clientWithoutToken") okHttpClient: OkHttpClient): StaticConfigAPI {
        // Uses a plain Gson converter without the Template adapter, so responses from this host
        // cannot rely on custom Template parsing.
        val retrofit = Retrofit.Builder()
                .baseUrl(staticConfigApiUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(StaticConfigAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideGameImagesAPI(@Named("clientWithoutToken") okHttpClient: OkHttpClient): GameImagesAPI {
        // The scalars converter handles only strings, primitives and their boxed forms; a
        // GameImagesAPI method declaring any other body type fails when it is first used.
        val retrofit = Retrofit.Builder()
                .baseUrl(gameImagesApiUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(GameImagesAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideStoreAPI(retrofit: Retrofit): StoreAPI {
        return retrofit.create(StoreAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideUserAPI(retrofit: Retrofit): UserAPI {
        return retrofit.create(UserAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideFramesAPI(retrofit: Retrofit): FramesAPI {
        return retrofit.create(FramesAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    fun provideAvatarAPI(retrofit: Retrofit): AvatarAPI {
        return retrofit.create(AvatarAPI::class.java)
    }

    @Provides
    @AuthorizedScope
    @Named("token")
    fun provideToken(): String {
        // Exposes the same string the interceptor sends, for classes that need the raw token
        // outside HTTP headers.
        return token
    }

    @Provides
    @AuthorizedScope
    fun provideInboxAPI(retrofit: Retrofit): InboxAPI {
        return retrofit.create(InboxAPI::class.java)
    }
}
