/*
 * Injects a TemplateContainerPresenter into a GameGenericTemplateContainerFragment by delegating
 * to the static setter of GenericTemplateContainerFragment_MembersInjector, so the field it fills
 * is the one that setter writes, not one declared in this package.
 */
package team.uptech.strimmerz.presentation.screens.games.generic;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.generic.GenericTemplateContainerFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class GameGenericTemplateContainerFragment_MembersInjector implements MembersInjector<GameGenericTemplateContainerFragment> {
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public GameGenericTemplateContainerFragment_MembersInjector(Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<GameGenericTemplateContainerFragment> create(Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new GameGenericTemplateContainerFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(GameGenericTemplateContainerFragment instance) {
    // For this call to compile, the fragment must be accepted as that setter's parameter type.
    // Renaming or moving the presenterImpl field means changing that setter, not this class.
    GenericTemplateContainerFragment_MembersInjector.injectPresenterImpl(instance, presenterImplProvider.get());
  }
}
