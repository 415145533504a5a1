/*
 * Binds the deeplink storage interface to one DeeplinkStorage scoped as Singleton, unlike the
 * AuthorizedScope bindings elsewhere.
 */
package team.uptech.strimmerz.di.deeplink

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import team.uptech.strimmerz.data.deeplink.DeeplinkStorage
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface

@Module
class DeeplinkStorageModule {
    @Provides
    @Singleton
    fun provideNetworkDeeplinkStorage(): DeeplinkStorageInterface = DeeplinkStorage()
}
