/*
 * Sets the presenter field of a DynamicContentModuleView. A provider stored at construction is
 * asked once per injectMembers call for a DynamicContentModulePresenter, which the static
 * injectPresenter assigns directly to the view.
 */
package team.uptech.strimmerz.presentation.screens.games.dynamic_content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicContentModuleView_MembersInjector implements MembersInjector<DynamicContentModuleView> {
  /**
   * Kept as a provider so that each injected view gets what it returns at injection time rather
   * than a value fixed when this injector was built.
   */
  private final Provider<DynamicContentModulePresenter> presenterProvider;

  public DynamicContentModuleView_MembersInjector(
      Provider<DynamicContentModulePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicContentModuleView> create(
      Provider<DynamicContentModulePresenter> presenterProvider) {
    return new DynamicContentModuleView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DynamicContentModuleView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be set without the provider; no null check, and any previous value
   * is overwritten.
   */
  public static void injectPresenter(DynamicContentModuleView instance,
      DynamicContentModulePresenter presenter) {
    instance.presenter = presenter;
  }
}
