/*
 * Fills FontFetchingJob's gateway field: injectMembers asks the provider for a gateway and passes
 * it to the static setter.
 */
package team.uptech.strimmerz.data.font;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FontFetchingJob_MembersInjector implements MembersInjector<FontFetchingJob> {
  private final Provider<FontGateway> gatewayProvider;

  public FontFetchingJob_MembersInjector(Provider<FontGateway> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static MembersInjector<FontFetchingJob> create(Provider<FontGateway> gatewayProvider) {
    return new FontFetchingJob_MembersInjector(gatewayProvider);
  }

  @Override
  public void injectMembers(FontFetchingJob instance) {
    injectGateway(instance, gatewayProvider.get());
  }

  /**
   * Writes the field directly with no null check, so gateway must not be private to
   * FontFetchingJob.
   */
  public static void injectGateway(FontFetchingJob instance, FontGateway gateway) {
    instance.gateway = gateway;
  }
}
