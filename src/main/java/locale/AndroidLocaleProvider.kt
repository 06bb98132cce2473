/*
 * Supplies locales from the Android default LocaleList and wraps each entry in a JavaLocale and a
 * UserLocale; the built SupportedLocales is cached under a lock and rebuilt only when
 * LocaleList.getDefault returns a different instance.
 */
package locale

import android.os.LocaleList
import sync.LockFactory
import java.util.Locale

internal class AndroidLocaleProvider : LocaleProvider {
    private val lock = LockFactory.create()
    private var cachedLocales: SupportedLocales? = null
    private var cachedLocaleList: LocaleList? = null

    override val supportedLocales: SupportedLocales
        get() {
            // This is read outside the lock, and only the identity check inside the lock decides
            // whether the cache is reused.
            val newLocaleList = LocaleList.getDefault()
            return synchronized(lock) {
                val cachedValue = cachedLocales
                // The cache is reused only while the platform returns the same LocaleList instance
                if (cachedValue != null && newLocaleList === cachedLocaleList) {
                    cachedValue
                } else {
                    val newValue = SupportedLocales(
                        ArrayList<UserLocale>(newLocaleList.size()).apply {
                            repeat(newLocaleList.size()) { i ->
                                add(UserLocale(JavaLocale(newLocaleList.get(i))))
                            }
                        }
                    )
                    // Both cache fields are written together under the lock, so a reader holding
                    // the lock sees a list paired with locales built from that same list.
                    cachedLocaleList = newLocaleList
                    cachedLocales = newValue
                    newValue
                }
            }
        }

    override fun forLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
