/*
 * Sets a HomeViewFragment's presenterImpl field to a TemplateContainerPresenter obtained from a
 * Provider; injectMembers does the lookup and injectPresenterImpl does the write. Unlike the
 * injector for HomeGenericTemplateContainerFragment, this one declares its own injectPresenterImpl
 * for HomeViewFragment rather than calling the generic fragment injector's method.
 */
package team.uptech.strimmerz.presentation.screens.home.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class HomeViewFragment_MembersInjector implements MembersInjector<HomeViewFragment> {
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public HomeViewFragment_MembersInjector(Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<HomeViewFragment> create(Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new HomeViewFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(HomeViewFragment instance) {
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  public static void injectPresenterImpl(HomeViewFragment instance,
      TemplateContainerPresenter presenterImpl) {
    instance.presenterImpl = presenterImpl;
  }
}
