/*
 * Supplies a ScheduleFragment with a TemplateContainerPresenter from the lobby screen package,
 * writing it into the fragment's presenterImpl field each time injectMembers runs.
 */
package team.uptech.strimmerz.presentation.screens.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

@SuppressWarnings("unchecked")
public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  /**
   * Typed to TemplateContainerPresenter from the lobby package, so the fragment's presenterImpl
   * field must accept that type.
   */
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public ScheduleFragment_MembersInjector(
      Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<ScheduleFragment> create(
      Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new ScheduleFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  /**
   * Writes the field directly and can be called without an injector instance.
   */
  public static void injectPresenterImpl(ScheduleFragment instance,
      TemplateContainerPresenter presenterImpl) {
    instance.presenterImpl = presenterImpl;
  }
}
