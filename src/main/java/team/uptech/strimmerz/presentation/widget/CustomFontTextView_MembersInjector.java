/*
 * Supplies a CustomFontTextView with a FontsStorageInterface from the data layer, the same way the
 * CustomFontEditText injector does. injectMembers writes the provider's result into the view's
 * fontsStorage field.
 */
package team.uptech.strimmerz.presentation.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.data.font.FontsStorageInterface;

@SuppressWarnings("unchecked")
public final class CustomFontTextView_MembersInjector implements MembersInjector<CustomFontTextView> {
  private final Provider<FontsStorageInterface> fontsStorageProvider;

  public CustomFontTextView_MembersInjector(Provider<FontsStorageInterface> fontsStorageProvider) {
    this.fontsStorageProvider = fontsStorageProvider;
  }

  public static MembersInjector<CustomFontTextView> create(
      Provider<FontsStorageInterface> fontsStorageProvider) {
    return new CustomFontTextView_MembersInjector(fontsStorageProvider);
  }

  @Override
  public void injectMembers(CustomFontTextView instance) {
    injectFontsStorage(instance, fontsStorageProvider.get());
  }

  /**
   * Static field write that works without an injector; each call replaces the storage the view
   * held.
   */
  public static void injectFontsStorage(CustomFontTextView instance,
      FontsStorageInterface fontsStorage) {
    instance.fontsStorage = fontsStorage;
  }
}
