/*
 * Keeps the chosen interface language in private shared preferences and applies it by wrapping a
 * Context in a configuration with that locale. Settings picks an entry from ALL and passes its tag
 * to save, and wrap reads the tag back. The language therefore only takes effect for contexts
 * wrapped after save returns.
 */
package com.callenex.vpn.data

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The interface languages offered in Settings, each with its BCP 47 tag and
 *  native name. */
object Languages {
    data class Language(val tag: String, val name: String)

    /**
     * Each tag goes through Locale.forLanguageTag in wrap, so it must be a valid BCP 47 tag; zh-CN
     * and zh-TW keep their regions so the two Chinese entries stay distinct.
     */
    val ALL = listOf(
        Language("en", "English"),
        Language("zh-CN", "简体中文"),
        Language("hi", "हिन्दी"),
        Language("es", "Español"),
        Language("ar", "العربية"),
        Language("fr", "Français"),
        Language("bn", "বাংলা"),
        Language("pt", "Português"),
        Language("id", "Bahasa Indonesia"),
        Language("ur", "اردو"),
        Language("ru", "Русский"),
        Language("de", "Deutsch"),
        Language("ja", "日本語"),
        Language("mr", "मराठी"),
        Language("vi", "Tiếng Việt"),
        Language("te", "తెలుగు"),
        Language("sw", "Kiswahili"),
        Language("ha", "Hausa"),
        Language("tr", "Türkçe"),
        Language("pa", "ਪੰਜਾਬੀ"),
        Language("fil", "Filipino"),
        Language("ta", "தமிழ்"),
        Language("zh-TW", "繁體中文"),
        Language("fa", "فارسی"),
        Language("ko", "한국어"),
        Language("am", "አማርኛ"),
        Language("th", "ไทย"),
        Language("jv", "Basa Jawa"),
        Language("it", "Italiano"),
        Language("gu", "ગુજરાતી"),
        Language("kn", "ಕನ್ನಡ"),
        Language("yo", "Yorùbá"),
        Language("uk", "Українська"),
        Language("pl", "Polski"),
        Language("ml", "മലയാളം"),
        Language("ms", "Bahasa Melayu"),
        Language("my", "မြန်မာ"),
        Language("uz", "O\u02bbzbekcha"),
        Language("nl", "Nederlands"),
        Language("ro", "Română"),
    )

    private const val PREFS = "settings"
    private const val KEY = "language"

    fun save(context: Context, tag: String) {
        // commit writes synchronously, so a wrap called right after this sees the new tag; its
        // boolean result is ignored.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, tag).commit()
    }

    /**
     * Returns an empty string when nothing is saved, which wrap treats as keeping the system
     * language.
     */
    fun saved(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "") ?: ""

    /** Returns a context using the saved language, layout direction included;
     *  the context is returned unchanged when no language is saved. */
    fun wrap(context: Context): Context {
        val tag = saved(context)
        if (tag.isEmpty()) return context
        val locale = Locale.forLanguageTag(tag)
        // This also changes the process-wide default locale, so formatting outside the returned
        // context follows the saved language too.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Direction comes from the locale, so tags such as ar, ur or fa give right-to-left
        // layouts.
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}
