/*
 * Creates a FontGateway for Dagger from a FontsStorageInterface and a FontAPI, both pulled from
 * Providers and passed to FontsModule.provideFontGateway. The factory stores only the module and
 * the two Providers, so the storage and API objects are resolved on each get() call. The static
 * proxy method runs the same module call on arguments the caller already holds. It throws the same
 * NullPointerException on a null result.
 */
package team.uptech.strimmerz.di.general.font;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.FontAPI;
import team.uptech.strimmerz.data.font.FontGateway;
import team.uptech.strimmerz.data.font.FontsStorageInterface;

public final class FontsModule_ProvideFontGatewayFactory implements Factory<FontGateway> {
  private final FontsModule module;

  private final Provider<FontsStorageInterface> fontsStorageInterfaceProvider;

  private final Provider<FontAPI> fontsAPIProvider;

  public FontsModule_ProvideFontGatewayFactory(FontsModule module,
      Provider<FontsStorageInterface> fontsStorageInterfaceProvider,
      Provider<FontAPI> fontsAPIProvider) {
    this.module = module;
    this.fontsStorageInterfaceProvider = fontsStorageInterfaceProvider;
    this.fontsAPIProvider = fontsAPIProvider;
  }

  @Override
  public FontGateway get() {
    // Storage is resolved first, then the API. An exception from either Provider propagates out of
    // get() before the module method runs.
    return Preconditions.checkNotNull(
        module.provideFontGateway(fontsStorageInterfaceProvider.get(), fontsAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FontsModule_ProvideFontGatewayFactory create(FontsModule module,
      Provider<FontsStorageInterface> fontsStorageInterfaceProvider,
      Provider<FontAPI> fontsAPIProvider) {
    return new FontsModule_ProvideFontGatewayFactory(module, fontsStorageInterfaceProvider, fontsAPIProvider);
  }

  public static FontGateway proxyProvideFontGateway(FontsModule instance,
      FontsStorageInterface fontsStorageInterface, FontAPI fontsAPI) {
    return Preconditions.checkNotNull(
        instance.provideFontGateway(fontsStorageInterface, fontsAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
