/*
 * Supplies locales from the JVM: supportedLocales holds only the default Locale, rebuilt on each
 * read, and tags are parsed with Locale.forLanguageTag.
 */
package locale

import java.util.Locale

internal class JvmLocaleProvider : LocaleProvider {
    override val supportedLocales: SupportedLocales
        get() {
            val platformLocale = JavaLocale(Locale.getDefault())
            return SupportedLocales(listOf(UserLocale(platformLocale)))
        }

    override fun forLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
