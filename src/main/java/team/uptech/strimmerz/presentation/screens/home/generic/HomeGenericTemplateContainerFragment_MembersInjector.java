/*
 * Injects a HomeGenericTemplateContainerFragment by reusing
 * GenericTemplateContainerFragment_MembersInjector.injectPresenterImpl, so the presenterImpl field
 * it fills is the one that injector handles. It keeps a single Provider, for
 * TemplateContainerPresenter, and injectMembers reads it once per call.
 */
package team.uptech.strimmerz.presentation.screens.home.generic;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.generic.GenericTemplateContainerFragment_MembersInjector;
import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class HomeGenericTemplateContainerFragment_MembersInjector implements MembersInjector<HomeGenericTemplateContainerFragment> {
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public HomeGenericTemplateContainerFragment_MembersInjector(Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<HomeGenericTemplateContainerFragment> create(Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new HomeGenericTemplateContainerFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(HomeGenericTemplateContainerFragment instance) {
    // Passing this instance to a method that takes GenericTemplateContainerFragment compiles only
    // because HomeGenericTemplateContainerFragment is a subtype of it.
    GenericTemplateContainerFragment_MembersInjector.injectPresenterImpl(instance, presenterImplProvider.get());
  }
}
