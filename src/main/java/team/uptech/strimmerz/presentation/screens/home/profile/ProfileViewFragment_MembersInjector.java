/*
 * Fills a ProfileViewFragment's presenterImpl with a TemplateContainerPresenter: the Provider
 * given to the constructor or to create is read once on every injectMembers call, and the static
 * injectPresenterImpl performs the assignment.
 */
package team.uptech.strimmerz.presentation.screens.home.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class ProfileViewFragment_MembersInjector implements MembersInjector<ProfileViewFragment> {
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public ProfileViewFragment_MembersInjector(Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<ProfileViewFragment> create(Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new ProfileViewFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(ProfileViewFragment instance) {
    // Calling injectMembers again on the same fragment reads the Provider again and overwrites the
    // earlier presenter.
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  public static void injectPresenterImpl(ProfileViewFragment instance,
      TemplateContainerPresenter presenterImpl) {
    instance.presenterImpl = presenterImpl;
  }
}
