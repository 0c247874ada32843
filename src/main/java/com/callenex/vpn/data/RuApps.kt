/*
 * Decides whether a phone looks Russian and keeps a split-tunnel preset that adds the installed
 * packages from a fixed list to the app settings' exclusion list. auto applies the preset once,
 * only to settings still in All mode with an empty list, and does the merge through exclude.
 * refresh later adds list packages installed since then that ruSeen has not yet recorded. undo
 * strips every list package and falls back to All when nothing is left. Each function returns a
 * copied AppSettings, or null when nothing changed, and the caller must save the result.
 */
package com.callenex.vpn.data

import android.content.Context
import android.telephony.TelephonyManager
import java.util.TimeZone

/**
 * Пресет для приложений из РФ: исключаем их из VPN. Автоматически включаем
 * только для пользователей, у которых режим «Все приложения» с пустым списком.
 */
object RuApps {

    /**
     * Membership is by exact package name. exclude, auto and refresh intersect this set with the
     * installed set, so packages that are not on the device are never added.
     */
    val PACKAGES = setOf(
        // маркетплейсы / доставка / сервисы
        "com.wildberries.ru", "ru.ozon.app.android", "com.avito.android",
        "ru.beru.android", "ru.instamart", "ru.sbcs.store", "ru.dublgis.dgismobile",
        "com.octopod.russianpost.client.android", "com.lamoda.lite", "ru.sportmaster.app",
        "ru.dns.shop.android", "ru.mvideo.mobile", "ru.cian.main", "ru.hh.android",
        "ru.rzd.pass", "ru.crptech.mark", "ru.crpt.localmodule", "ru.russianhighways.mobile",
        // гос / мессенджеры / соцсети / медиа
        "com.vkontakte.android", "com.vk.vkvideo", "com.uma.musicvk",
        "com.vk.im", "ru.ok.android", "ru.vk.store", "ru.oneme.app", "ru.rutube.app",
        "ru.mail.mailapp", "ru.mail.cloud", "ru.zen.android", "ru.kinopoisk", "ru.more.play",
        "ru.ivi.client", "ru.rt.video.app.mobile", "gpm.tnt_premier", "ru.mts.mtstv",
        // Яндекс
        "com.yandex.searchapp", "ru.yandex.searchplugin", "com.yandex.browser",
        "ru.yandex.yandexmaps", "ru.yandex.taxi", "ru.yandex.music", "ru.yandex.market",
        "ru.foodfox.client", "com.yandex.lavka", "ru.yandex.yandexnavi",
        "ru.yandex.disk", "ru.yandex.mail",
        // банки / платежи
        "ru.sberbankmobile", "com.idamob.tinkoff.android", "ru.tinkoff.investing",
        "ru.vtb24.mobilebanking.android", "ru.alfabank.mobile.android", "ru.yoo.money",
        "ru.nspk.mirpay", "ru.raiffeisennews", "ru.psbank.online",
        "ru.gazprombank.android.mobilebank.app", "com.gnivts.selfemployed",
        // телеком
        "ru.rostel", "ru.gosuslugi.goskey", "ru.mts.mymts", "ru.mts.music.android",
        "ru.beeline.services", "ru.megafon.mlk", "ru.tele2.mytele2",
    )

    /**
     * Compared by exact equality with TimeZone.getDefault().id, so an offset-style ID such as
     * GMT+03:00 does not match.
     */
    private val RU_ZONES = setOf(
        "Europe/Moscow", "Europe/Kaliningrad", "Europe/Samara", "Europe/Volgograd",
        "Europe/Saratov", "Europe/Ulyanovsk", "Europe/Astrakhan", "Europe/Kirov",
        "Asia/Yekaterinburg", "Asia/Omsk", "Asia/Novosibirsk", "Asia/Barnaul",
        "Asia/Tomsk", "Asia/Novokuznetsk", "Asia/Krasnoyarsk", "Asia/Irkutsk",
        "Asia/Chita", "Asia/Yakutsk", "Asia/Khandyga", "Asia/Vladivostok",
        "Asia/Ust-Nera", "Asia/Magadan", "Asia/Sakhalin", "Asia/Srednekolymsk",
        "Asia/Kamchatka", "Asia/Anadyr",
    )

    /** SIM, сеть или часовой пояс указывают на РФ → считаем телефон российским. */
    fun russian(simCountry: String?, networkCountry: String?, zone: String): Boolean =
        simCountry.equals("ru", true) || networkCountry.equals("ru", true) ||
            zone in RU_ZONES

    /** Берём все РФ-приложения, что стоят на телефоне. */
    fun exclude(s: AppSettings, installed: Set<String>): AppSettings =
        s.copy(
            appsMode = AppsMode.Exclude,
            apps = s.apps + (PACKAGES intersect installed),
            ruPreset = true,
            ruSeen = s.ruSeen + (PACKAGES intersect installed),
        )

    /** Снимаем пресет: убираем РФ-приложения из списка; если список опустел — режим «Все». */
    fun undo(s: AppSettings): AppSettings {
        // Removes every list package, whether installed or not, and keeps the user's own entries;
        // for example, apps {a, ru.ok.android} becomes {a} and the mode stays Exclude.
        val apps = s.apps - PACKAGES
        // ruSeen is left untouched. After undo, refresh cannot re-mark the preset, because
        // re-marking needs an empty ruSeen.
        return s.copy(apps = apps, appsMode = if (apps.isEmpty()) AppsMode.All else s.appsMode,
            ruNotice = false, ruPreset = false)
    }

    /**
     * Включить пресет Россия автоматически. Возвращает обновлённую настройку,
     * либо null, если [first] не задан, пользователь уже трогал список
     * или ни одно РФ-приложение не установлено.
     */
    fun auto(s: AppSettings, installed: Set<String>, first: Boolean): AppSettings? {
        // Only untouched settings qualify: first must be true, the mode must be All and the list
        // must be empty. Any custom list blocks the automatic preset.
        if (!first || s.appsMode != AppsMode.All || s.apps.isNotEmpty()) return null
        // If no list package is installed there is nothing to exclude, so null tells the caller
        // there is nothing to save.
        if (PACKAGES.none { it in installed }) return null
        // ruNotice = true marks the preset as applied automatically. A direct exclude call leaves
        // that flag as it was.
        return exclude(s, installed).copy(ruNotice = true)
    }

    /**
     * Догоняет пресет в режиме исключений: отмечает его, если РФ-приложения
     * уже в списке, и добавляет ещё не виденные установленные РФ-приложения.
     * Возвращает null, если менять нечего.
     */
    fun refresh(s: AppSettings, installed: Set<String>): AppSettings? {
        // Only exclusion mode can hold the preset. In All mode nothing is added, even when list
        // packages are installed.
        if (s.appsMode != AppsMode.Exclude) return null
        // пресет не отмечен, но РФ-приложения уже исключены — отмечаем их как виденные
        val marked = if (!s.ruPreset && s.ruSeen.isEmpty() && s.apps.any { it in PACKAGES })
            // Settings that already exclude list packages without the flag are adopted. Their
            // excluded list packages become ruSeen, so only packages outside them count as fresh
            // below.
            s.copy(ruPreset = true, ruSeen = s.apps intersect PACKAGES) else s
        if (!marked.ruPreset) return null
        // For example, installed list packages {A, B, C} with ruSeen {A, B} give fresh {C}. C is
        // added to both apps and ruSeen, so if the user later removes C from apps, it stays seen
        // and is not added back.
        val fresh = (PACKAGES intersect installed) - marked.ruSeen
        if (fresh.isNotEmpty()) {
            return marked.copy(apps = marked.apps + fresh, ruSeen = marked.ruSeen + fresh)
        }
        // The adopted copy is returned only when adoption changed something; otherwise null means
        // there is nothing to save.
        return if (marked != s) marked else null
    }

    /** Определяем российский ли телефон по SIM, зоне сети и часовому поясу. */
    fun phoneInRussia(context: Context): Boolean {
        // TelephonyManager may be null and its getters may throw. Either case gives null, and the
        // other signals decide.
        val tm = context.getSystemService(TelephonyManager::class.java)
        val sim = runCatching { tm?.simCountryIso }.getOrNull()
        val net = runCatching { tm?.networkCountryIso }.getOrNull()
        // The default time zone is always available, so a device without a SIM still counts as
        // Russian when its zone is in RU_ZONES.
        val zone = TimeZone.getDefault().id
        return russian(sim, net, zone)
    }
}
