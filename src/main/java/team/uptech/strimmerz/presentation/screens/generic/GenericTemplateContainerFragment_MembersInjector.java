/*
 * Supplies a GenericTemplateContainerFragment with a TemplateContainerPresenter from the lobby
 * package: injectMembers pulls one from the Provider given at construction and routes it through
 * the static injectPresenterImpl. That method is public and static, so injectors for subtypes,
 * such as the home generic fragment's, can reuse it to set the same field.
 */
package team.uptech.strimmerz.presentation.screens.generic;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.lobby.TemplateContainerPresenter;

public final class GenericTemplateContainerFragment_MembersInjector implements MembersInjector<GenericTemplateContainerFragment> {
  private final Provider<TemplateContainerPresenter> presenterImplProvider;

  public GenericTemplateContainerFragment_MembersInjector(Provider<TemplateContainerPresenter> presenterImplProvider) {
    this.presenterImplProvider = presenterImplProvider;
  }

  public static MembersInjector<GenericTemplateContainerFragment> create(Provider<TemplateContainerPresenter> presenterImplProvider) {
    return new GenericTemplateContainerFragment_MembersInjector(presenterImplProvider);
  }

  @Override
  public void injectMembers(GenericTemplateContainerFragment instance) {
    injectPresenterImpl(instance, presenterImplProvider.get());
  }

  public static void injectPresenterImpl(GenericTemplateContainerFragment instance,
      TemplateContainerPresenter presenterImpl) {
    // No null check is made, so a Provider that returns null leaves the field null.
    instance.presenterImpl = presenterImpl;
  }
}
