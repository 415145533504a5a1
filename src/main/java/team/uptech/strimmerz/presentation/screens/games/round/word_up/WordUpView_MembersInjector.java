/*
 * Supplies a WordUpView with its presenter as a Dagger MembersInjector. injectMembers takes a
 * WordUpPresenter from the stored provider and passes it to the static injectPresenter, which
 * assigns the view's field.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordUpView_MembersInjector implements MembersInjector<WordUpView> {
  private final Provider<WordUpPresenter> presenterProvider;

  public WordUpView_MembersInjector(Provider<WordUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WordUpView> create(Provider<WordUpPresenter> presenterProvider) {
    return new WordUpView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WordUpView instance) {
    // The provider is asked on every call, so its scope decides presenter sharing.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WordUpView instance, WordUpPresenter presenter) {
    instance.presenter = presenter;
  }
}
