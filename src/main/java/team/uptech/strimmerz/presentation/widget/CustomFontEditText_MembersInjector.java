/*
 * Supplies a CustomFontEditText with a FontsStorageInterface, the same fonts storage type that
 * CustomFontTextView receives. injectMembers writes the provider's result into the widget's
 * fontsStorage field.
 */
package team.uptech.strimmerz.presentation.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.data.font.FontsStorageInterface;

@SuppressWarnings("unchecked")
public final class CustomFontEditText_MembersInjector implements MembersInjector<CustomFontEditText> {
  private final Provider<FontsStorageInterface> fontsStorageProvider;

  public CustomFontEditText_MembersInjector(Provider<FontsStorageInterface> fontsStorageProvider) {
    this.fontsStorageProvider = fontsStorageProvider;
  }

  public static MembersInjector<CustomFontEditText> create(
      Provider<FontsStorageInterface> fontsStorageProvider) {
    return new CustomFontEditText_MembersInjector(fontsStorageProvider);
  }

  @Override
  public void injectMembers(CustomFontEditText instance) {
    injectFontsStorage(instance, fontsStorageProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the field must be visible from
   * this package.
   */
  public static void injectFontsStorage(CustomFontEditText instance,
      FontsStorageInterface fontsStorage) {
    instance.fontsStorage = fontsStorage;
  }
}
