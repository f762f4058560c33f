/*
 * Each constant pairs a drawable id and a string id with the view type a menu list renders it
 * with; -1 marks an entry with no icon or no label. getMenuFor assembles the ordered main menu
 * depending on whether a user is present. legalItems gives the separate list of legal sub-entries.
 */
package com.mimetec.ssc.domain.models.app_menu

import ch.coop.passabene.R
import com.mimetec.ssc.domain.models.User

enum class AppMenuType(val imageResId: Int, val nameResId: Int, val viewType: AppMenuViewType) {
    /**
     * -1 here is not a resource id; it marks an entry with nothing to look up.
     */
    DIVIDER(
        imageResId = -1,
        nameResId = -1,
        viewType = AppMenuViewType.DIVIDER
    ),
    LAST_SHOPPING_TRIPS(
        imageResId = R.drawable.ic_icon_order,
        nameResId = R.string.app_menu_shopping_trips,
        viewType = AppMenuViewType.ITEM
    ),
    PAYMENT(
        imageResId = R.drawable.ic_icon_payments,
        nameResId = R.string.app_menu_mycards,
        viewType = AppMenuViewType.ITEM
    ),
    SETTINGS(
        imageResId = R.drawable.ic_icon_settings,
        nameResId = R.string.app_menu_settings,
        viewType = AppMenuViewType.ITEM
    ),
    MY_ACCOUNT(
        imageResId = R.drawable.icon_profil,
        nameResId = R.string.app_menu_my_account,
        viewType = AppMenuViewType.ITEM
    ),
    LEGAL(
        imageResId = R.drawable.ic_icon_impressum,
        nameResId = R.string.app_menu_legal_info,
        viewType = AppMenuViewType.ITEM

    ),
    TUTORIAL(
        imageResId = R.drawable.ic_icon_information,
        nameResId = R.string.app_menu_watch_tutorial,
        viewType = AppMenuViewType.ITEM
    ),
    CUSTOMER_SERVICE(
        imageResId = R.drawable.ic_icon_kundendienst,
        nameResId = R.string.app_menu_customer_service,
        viewType = AppMenuViewType.ITEM
    ),
    FURTHER_APPS(
        imageResId = R.drawable.ic_icon_other_apps,
        nameResId = R.string.app_menu_further_coop_apps,
        viewType = AppMenuViewType.ITEM
    ),
    /**
     * The three legal sub-entries have a label but no icon.
     */
    LEGAL_PRIVACY(
        imageResId = -1,
        nameResId = R.string.menu_data_privacy,
        viewType = AppMenuViewType.ITEM
    ),
    LEGAL_TERMS(
        imageResId = -1,
        nameResId = R.string.menu_terms_and_conditions_supercards,
        viewType = AppMenuViewType.ITEM
    ),
    LEGAL_PUBLISHING_DETAIL(
        imageResId = -1,
        nameResId = R.string.menu_publishing_details,
        viewType = AppMenuViewType.ITEM
    ),
    /**
     * Neither getMenuFor nor legalItems adds this entry.
     */
    SESSION_FOOTER(
        imageResId = -1,
        nameResId = -1,
        viewType = AppMenuViewType.SESSION_FOOTER
    )
    ;

    companion object {

        /**
         * With a null user the result is SETTINGS, LEGAL, TUTORIAL, CUSTOMER_SERVICE, FURTHER_APPS
         * (5 entries). With a user it is LAST_SHOPPING_TRIPS, PAYMENT, SETTINGS, MY_ACCOUNT,
         * LEGAL, DIVIDER, TUTORIAL, CUSTOMER_SERVICE, FURTHER_APPS (9 entries).
         */
        fun getMenuFor(user: User?): List<AppMenuType> {
            val menu = ArrayList<AppMenuType>()
            if (user != null) {
                menu.add(LAST_SHOPPING_TRIPS)
                menu.add(PAYMENT)
            }

            menu.add(SETTINGS)

            if (user != null) {
                menu.add(MY_ACCOUNT)
            }

            menu.add(LEGAL)
            if (user != null) {
                // The divider is only added when a user is present, after the account-related
                // entries.
                menu.add(DIVIDER)
            }

            menu.add(TUTORIAL)
            menu.add(CUSTOMER_SERVICE)
            menu.add(FURTHER_APPS)

            return menu
        }

        /**
         * A fresh list is built on every access, so changing one returned list does not affect
         * later ones.
         */
        val legalItems: List<AppMenuType>
            get() {
                val items = ArrayList<AppMenuType>()
                items.add(LEGAL_PRIVACY)
                items.add(LEGAL_TERMS)
                items.add(LEGAL_PUBLISHING_DETAIL)
                return items
            }
    }
}
