/*
 * Provides two @Named values: the Android main-thread Rx scheduler, for observing results, and a
 * fixed integer version code.
 */
package team.uptech.strimmerz.di.general.utils

import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Named
import javax.inject.Singleton
import team.uptech.strimmerz.di.general.utils.Const.OBSERVE_SCHEDULER
import team.uptech.strimmerz.di.general.utils.Const.VERSION_CODE

@Module
class UtilsModule {

    @Singleton
    @Provides
    @Named(OBSERVE_SCHEDULER)
    fun provideObserveScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @Singleton
    @Provides
    @Named(VERSION_CODE)
    fun provideVersionCode(): Int {
        // The version code is a literal in code, so it changes only when this line is edited.
        return 6677
    }
}
