/*
 * Turns an Android Context into an ImagesPreloader by calling
 * GameLogicModule.provideImagesPreloader. get reads the Context from its provider on every call,
 * while the static proxy takes a Context directly. Both paths throw if the module returns null.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.utils.ImagesPreloader;

public final class GameLogicModule_ProvideImagesPreloaderFactory implements Factory<ImagesPreloader> {
    private final GameLogicModule module;

    private final Provider<Context> contextProvider;

    public GameLogicModule_ProvideImagesPreloaderFactory(GameLogicModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * This class caches nothing, so each call invokes the module again. Whether callers share one
     * preloader depends on the module and on how the component scopes this binding.
     */
    @Override public ImagesPreloader get() {
        return Preconditions.checkNotNull(
                module.provideImagesPreloader(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideImagesPreloaderFactory create(GameLogicModule module, Provider<Context> contextProvider) {
        return new GameLogicModule_ProvideImagesPreloaderFactory(module, contextProvider);
    }

    public static ImagesPreloader proxyProvideImagesPreloader(GameLogicModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideImagesPreloader(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
