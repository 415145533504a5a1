/*
 * Gives Dagger a FontsStorageInterface by calling FontsModule.provideFontsStorage, which takes no
 * inputs, so the factory holds only the module. Every get() repeats the module call, and a null
 * result throws a NullPointerException with the message. The proxy method does the same on a
 * module passed in.
 */
package team.uptech.strimmerz.di.general.font;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.data.font.FontsStorageInterface;

public final class FontsModule_ProvideFontsStorageFactory implements Factory<FontsStorageInterface> {
  private final FontsModule module;

  public FontsModule_ProvideFontsStorageFactory(FontsModule module) {
    this.module = module;
  }

  @Override
  public FontsStorageInterface get() {
    return Preconditions.checkNotNull(
        module.provideFontsStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FontsModule_ProvideFontsStorageFactory create(FontsModule module) {
    return new FontsModule_ProvideFontsStorageFactory(module);
  }

  public static FontsStorageInterface proxyProvideFontsStorage(FontsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFontsStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
