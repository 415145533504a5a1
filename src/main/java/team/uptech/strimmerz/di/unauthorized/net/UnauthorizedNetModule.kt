/*
 * Builds the network stack used before sign-in: one scoped OkHttpClient backs every Retrofit
 * service here, so its timeouts and header interceptor apply to all of them. UnauthorizedAPI and
 * SplashAPI point at apiUrl, and AppVersionsAPI points at appVersionsApiUrl.
 */
package team.uptech.strimmerz.di.unauthorized.net

import android.os.Build
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import team.uptech.strimmerz.data.api.AppVersionsAPI
import team.uptech.strimmerz.data.api.SplashAPI
import team.uptech.strimmerz.data.api.UnauthorizedAPI
import team.uptech.strimmerz.di.unauthorized.UnauthorizedScope

@Module
class UnauthorizedNetModule(private val apiUrl: String, private val appVersionsApiUrl:String) {

    /**
     * Scoped, so this client is created once per UnauthorizedScope and shared by every provider
     * below that takes it.
     */
    @UnauthorizedScope
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        // Rewrites every request: header() replaces values already set, so callers cannot override
        // Connection or User-Agent. The User-Agent carries the device's Android release, and the
        // method and body are kept unchanged.
        builder.addInterceptor { chain ->
            val originalRequest = chain.request()
            val requestBuilder = originalRequest.newBuilder()
                .header("Connection", "close")
                .header("User-Agent", "Tellie/6677 Android/${Build.VERSION.RELEASE} okhttp/3.10.0")
                .method(originalRequest.method(), originalRequest.body())
            val request = requestBuilder.build()
            chain.proceed(request)
        }
        return builder.build()

    }

    @UnauthorizedScope
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit's build() throws if apiUrl does not end with a slash.
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }

    @UnauthorizedScope
    @Provides
    fun provideAuthAPI(retrofit: Retrofit): UnauthorizedAPI {
        return retrofit.create(UnauthorizedAPI::class.java)
    }

    @UnauthorizedScope
    @Provides
    fun provideAppVersionsAPI(okHttpClient: OkHttpClient): AppVersionsAPI {
        // A separate Retrofit on appVersionsApiUrl that still uses the shared client and its
        // headers.
        return Retrofit.Builder()
            .baseUrl(appVersionsApiUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(AppVersionsAPI::class.java)

    }

    @UnauthorizedScope
    @Provides
    fun provideSplashAPI(okHttpClient: OkHttpClient): SplashAPI {
        // Builds its own Retrofit on apiUrl instead of taking the provided instance; it behaves
        // like provideRetrofit because the client and factories are the same.
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(SplashAPI::class.java)

    }
}
