/*
 * Holds the app's supported languages, each tying a locale to the web links shown for that
 * language. Callers resolve an entry from a raw language code with fromLanguage, which falls back
 * to English, then read its links or locale. The nested LocaleHolder objects supply two locale
 * families: the language locales stored in each entry, and the environment locales that
 * getLocaleByEnvironmentType returns instead when its flag is set.
 */
package com.mimetec.ssc.domain.models

import java.util.Locale

/**
 * The constructor is private, so the four entries below are the only instances, and each must
 * supply every link.
 */
enum class AppLanguages private constructor(
        val locale: Locale,
        val dataPrivacyUrl: String,
        val licenseAgreementUrl: String,
        val faqUrl: String,
        val contactURL: String,
        val moreApps: String
) {

    ENGLISH(
        locale = LocaleHolder.LanguageLocale.EnglishGb.locale,
        licenseAgreementUrl = "https://www.rewards.example/en/the-card/gtc.mobile.html",
        faqUrl = "https://www.retailer.example/en/company/contact.mobile.html",
        dataPrivacyUrl = "https://www.retailer.example/de/unternehmen/datenschutz-mobile-apps.mobile.html",
        contactURL = "https://www.retailer.example/en/company/contact/contact.mobile.html",
        moreApps = "https://mobileapps.retailer.example/retailerapp/config/data/more_apps_de.txt"
    ),

    GERMAN(
         locale = LocaleHolder.LanguageLocale.GermanCh.locale,
         licenseAgreementUrl = "https://www.rewards.example/de/die-karte/agb.mobile.html",
         faqUrl = "https://www.retailer.example/de/unternehmen/kontakt.mobile.html",
         dataPrivacyUrl = "https://www.retailer.example/de/unternehmen/datenschutz-mobile-apps.mobile.html",
         contactURL = "https://www.retailer.example/de/unternehmen/kontakt/kontaktformular.mobile.html",
         moreApps = "https://mobileapps.retailer.example/retailerapp/config/data/more_apps_de.txt"
    ),

    FRANCE(
        locale = LocaleHolder.LanguageLocale.FrenchCh.locale,
        licenseAgreementUrl = "https://www.rewards.example/fr/la-carte/cgv.mobile.html",
        faqUrl = "https://www.retailer.example/fr/entreprise/contact.mobile.html",
        dataPrivacyUrl = "https://www.retailer.example/fr/entreprise/protection-des-donnees--applications-mobiles.mobile.html",
        contactURL = "https://www.retailer.example/fr/entreprise/contact/interlocuteur.mobile.html",
        moreApps = "https://mobileapps.retailer.example/retailerapp/config/data/more_apps_fr.txt"
    ),

    ITALY(
        locale = LocaleHolder.LanguageLocale.ItalianCh.locale,
        licenseAgreementUrl = "https://www.rewards.example/it/la-carta/cgc.mobile.html",
        faqUrl = "https://www.retailer.example/it/azienda/contatto.mobile.html",
        dataPrivacyUrl = "https://www.retailer.example/it/azienda/protezione-dei-dati-app-mobili.mobile.html",
        contactURL = "https://www.retailer.example/it/azienda/contatto/contatto.mobile.html",
        moreApps = "https://mobileapps.retailer.example/retailerapp/config/data/more_apps_it.txt"

    );

    companion object {
        /**
         * Lowercases the input with the root locale and compares it with each entry's bare
         * language code, so "FR" gives FRANCE while null, "es" or a tagged value such as "de-CH"
         * match nothing and return ENGLISH.
         */
        fun fromLanguage(language: String?): AppLanguages {
            return values().firstOrNull { it.locale.language == language?.toLowerCase(Locale.ROOT) } ?: ENGLISH
        }
    }

    /**
     * Two-letter code of the entry's locale, e.g. "de" for GERMAN; since the four codes differ,
     * passing it to fromLanguage returns the same entry.
     */
    val languageCode: String get() = locale.language

    /**
     * With the flag set, maps the entry to its EnvironmentLocale, the else branch covering GERMAN;
     * otherwise returns the stored language locale, so FRANCE gives Locale.FRANCE for true and
     * fr_CH for false.
     */
    fun getLocaleByEnvironmentType(isEnvironment: Boolean): Locale {
        return if (isEnvironment) {
            when (this) {
                FRANCE -> LocaleHolder.EnvironmentLocale.French.locale
                ENGLISH -> LocaleHolder.EnvironmentLocale.English.locale
                ITALY -> LocaleHolder.EnvironmentLocale.Italian.locale
                else -> {
                    LocaleHolder.EnvironmentLocale.German.locale
                }
            }
        } else locale

    }

    /**
     * The private constructor leaves the nested sealed classes as the only subclasses, so every
     * holder is one of the eight objects below.
     */
    sealed class LocaleHolder private constructor(val locale: Locale) {

        sealed class EnvironmentLocale(locale: Locale) : LocaleHolder(locale) {
            object English : EnvironmentLocale(locale = Locale("en", "EN"))
            object German : EnvironmentLocale(locale = Locale.GERMANY)
            object French : EnvironmentLocale(locale = Locale.FRANCE)
            object Italian : EnvironmentLocale(locale = Locale.ITALY)
        }

        sealed class LanguageLocale(locale: Locale) : LocaleHolder(locale = locale) {
            object EnglishGb : LanguageLocale(locale = Locale("en", "GB"))
            object GermanCh : LanguageLocale(locale = Locale("de", "CH"))
            object FrenchCh : LanguageLocale(locale = Locale("fr", "CH"))
            object ItalianCh : LanguageLocale(locale = Locale("it", "CH"))
        }
    }
}
