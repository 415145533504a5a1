/*
 * Fills a PictureThisView's sound player and presenter fields as a Dagger MembersInjector. The
 * instance holds one provider per field. injectMembers takes a value from each provider and routes
 * it through the matching static inject method. Those static methods can also be called alone to
 * set a single field without any provider.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface;

public final class PictureThisView_MembersInjector implements MembersInjector<PictureThisView> {
  private final Provider<SoundPlayerInterface> soundPlayerProvider;

  private final Provider<PictureThisPresenter> presenterProvider;

  public PictureThisView_MembersInjector(Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<PictureThisPresenter> presenterProvider) {
    this.soundPlayerProvider = soundPlayerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PictureThisView> create(
      Provider<SoundPlayerInterface> soundPlayerProvider,
      Provider<PictureThisPresenter> presenterProvider) {
    return new PictureThisView_MembersInjector(soundPlayerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PictureThisView instance) {
    // The sound player is set before the presenter, so both are in place only after the second
    // call returns.
    injectSoundPlayer(instance, soundPlayerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectSoundPlayer(PictureThisView instance,
      SoundPlayerInterface soundPlayer) {
    instance.soundPlayer = soundPlayer;
  }

  /**
   * Writes the field directly, which requires the view's presenter field to be visible from this
   * package rather than private.
   */
  public static void injectPresenter(PictureThisView instance,
      PictureThisPresenter presenter) {
    instance.presenter = presenter;
  }
}
