/*
 * Gives a PTAnswerView its SoundPlayerInterface as a Dagger MembersInjector. injectMembers draws
 * one value from the provider passed to the constructor or create and stores it through the static
 * injectSoundPlayer, the only field this injector sets.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;

public final class PTAnswerView_MembersInjector implements MembersInjector<PTAnswerView> {
  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  public PTAnswerView_MembersInjector(Provider<SoundPlayerInterface> soundPlayerProvider) {
    this.soundPlayerProvider = soundPlayerProvider;
  }

  public static MembersInjector<PTAnswerView> create(
      Provider<SoundPlayerInterface> soundPlayerProvider) {
    return new PTAnswerView_MembersInjector(soundPlayerProvider);
  }

  @Override
  public void injectMembers(PTAnswerView instance) {
    // A new get() runs on each injection, so any sharing of one player between views is decided by
    // the provider.
    injectSoundPlayer(instance, soundPlayerProvider.get());
  }

  public static void injectSoundPlayer(PTAnswerView instance,
      SoundPlayerInterface soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }
}
