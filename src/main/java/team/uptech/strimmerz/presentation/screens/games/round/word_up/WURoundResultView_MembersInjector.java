/*
 * Gives a WURoundResultView its sound player and vibration manager as a Dagger MembersInjector.
 * The constructor or create stores one provider for each dependency. injectMembers pulls a value
 * from each provider and assigns it through the matching static method. The static methods can
 * also be used alone to set one field without a provider.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface;

public final class WURoundResultView_MembersInjector
    implements MembersInjector<WURoundResultView> {
  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  private final Provider<VibrationManagerInterface> vibrationManagerProvider;

  public WURoundResultView_MembersInjector(
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<VibrationManagerInterface> vibrationManagerProvider) {
    this.soundPlayerProvider = soundPlayerProvider;
    this.vibrationManagerProvider = vibrationManagerProvider;
  }

  public static MembersInjector<WURoundResultView> create(
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<VibrationManagerInterface> vibrationManagerProvider) {
    return new WURoundResultView_MembersInjector(soundPlayerProvider, vibrationManagerProvider);
  }

  @Override
  public void injectMembers(WURoundResultView instance) {
    // The sound player is set before the vibration manager, so the view has both only after the
    // second assignment.
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectVibrationManager(instance, vibrationManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must be reachable from this package.
   */
  public static void injectSoundPlayer(WURoundResultView instance,
      SoundPlayerInterface soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  /**
   * Each injection takes a new get() from the vibration provider, so sharing one manager between
   * views depends on that provider's scope.
   */
  public static void injectVibrationManager(WURoundResultView instance,
      VibrationManagerInterface vibrationManager) {
    instance.vibrationManager = vibrationManager;
  }
}
