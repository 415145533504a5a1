/*
 * Gives a HeaderView its HeaderViewPresenter: injectMembers obtains one from the Provider saved by
 * the constructor or by create, then calls the static injectHeaderPresenter to set the
 * headerPresenter field.
 */
package team.uptech.strimmerz.presentation.screens.home.header;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderView_MembersInjector implements MembersInjector<HeaderView> {
  private final Provider<HeaderViewPresenter> headerPresenterProvider;

  public HeaderView_MembersInjector(Provider<HeaderViewPresenter> headerPresenterProvider) {
    this.headerPresenterProvider = headerPresenterProvider;
  }

  public static MembersInjector<HeaderView> create(
      Provider<HeaderViewPresenter> headerPresenterProvider) {
    return new HeaderView_MembersInjector(headerPresenterProvider);
  }

  @Override
  public void injectMembers(HeaderView instance) {
    injectHeaderPresenter(instance, headerPresenterProvider.get());
  }

  /**
   * Public and static, so a presenter can be assigned to a view directly without building a
   * Provider.
   */
  public static void injectHeaderPresenter(
      HeaderView instance, HeaderViewPresenter headerPresenter) {
    instance.headerPresenter = headerPresenter;
  }
}
