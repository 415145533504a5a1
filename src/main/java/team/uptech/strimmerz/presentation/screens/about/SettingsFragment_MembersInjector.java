/*
 * Sets the presenterImpl field of a SettingsFragment from a stored provider. The provider comes in
 * through the constructor or create; each injectMembers call asks it for a
 * TemplateContainerPresenter and passes that to the static injectPresenterImpl, which writes the
 * field directly.
 */
package team.uptech.strimmerz.presentation.screens.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Read on every injectMembers call rather than at construction, so no presenter is fetched until
   * a fragment is actually injected.
   */
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public SettingsFragment_MembersInjector(
      Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new SettingsFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  /**
   * Static so any caller holding a presenter can set the field without a provider; it assigns with
   * no null check and overwrites any earlier value.
   */
  public static void injectPresenterImpl(SettingsFragment instance,
      TemplateContainerPresenter presenterImpl) {
    instance.presenterImpl = presenterImpl;
  }
}
