/*
 * Builds the socket layer in two steps. A SocketConnectionHolder gets a Gson and the Logger, and a
 * SocketConnectionHandler then wraps that holder along with device info. Both are singletons, so
 * the handler and anything injecting the holder directly share one holder.
 */
package team.uptech.strimmerz.di.general.socket

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.data.socket.SocketConnectionHandler
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.utils.Logger

@Module
class SocketModule {

    @Singleton
    @Provides
    fun provideSocketConnectionHolder(logger: Logger): SocketConnectionHolder {
        // Gson is created inline rather than injected, so this holder owns its own Gson instance.
        return SocketConnectionHolder(Gson(), logger)
    }

    @Singleton
    @Provides
    fun provideSocketConnectionHandler(
        socketConnectionHolder: SocketConnectionHolder,
        deviceInfoProviderInterface: DeviceInfoProviderInterface
    ): SocketConnectionHandler {
        return SocketConnectionHandler(socketConnectionHolder, deviceInfoProviderInterface)
    }
}
