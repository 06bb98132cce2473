package locale

/**
 * The locale of the user.
 *
 * @constructor Create a new [UserLocale] from a [PlatformLocale]
 */
class UserLocale(
    internal val platformLocale: PlatformLocale
) {
    /**
     * Create a locale from a BCP47 language tag.
     */
    constructor(languageTag: String) : this(
        LocaleProviderHolder.provider().forLanguageTag(languageTag)
    )

    /**
     * The locale's BCP47 language tag.
     */
    val languageTag: String get() = platformLocale.languageTag

    /**
     * Equality and hashCode use only the language tag. Different PlatformLocale instances with the
     * same tag are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is UserLocale) return false

        if (this === other) return true

        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag.toString()
    }

    companion object {
        /**
         * The first of the locales currently supplied by the platform.
         */
        val current: UserLocale
            get() = LocaleProviderHolder.provider().supportedLocales.get(0)
    }
}
