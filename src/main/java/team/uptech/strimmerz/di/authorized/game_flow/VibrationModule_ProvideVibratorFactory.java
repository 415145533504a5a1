/*
 * Hands Dagger a VibrationManagerInterface built by VibrationModule.provideVibrator from an
 * Android Context. get resolves the Context through its provider on each call, and the static
 * proxy takes a Context directly.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface;

public final class VibrationModule_ProvideVibratorFactory implements Factory<VibrationManagerInterface> {
  private final VibrationModule module;

  private final Provider<Context> contextProvider;

  public VibrationModule_ProvideVibratorFactory(VibrationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VibrationManagerInterface get() {
    // Each get call builds through the module again, using the Context that the provider returns
    // at that moment. A null manager becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(module.provideVibrator(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VibrationModule_ProvideVibratorFactory create(VibrationModule module,
      Provider<Context> contextProvider) {
    return new VibrationModule_ProvideVibratorFactory(module, contextProvider);
  }

  public static VibrationManagerInterface proxyProvideVibrator(VibrationModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideVibrator(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
