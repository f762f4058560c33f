/*
 * Turns an authentication token into a User whose salutation is already display text. fromCustomer
 * passes the raw salutation to Salutation.fromSalutation, which matches it case-insensitively
 * against API strings from the given context's resources; a Male or Female match is swapped for
 * its display string, and anything else becomes an empty string.
 */
package com.mimetec.ssc.domain.models

import android.content.Context
import ch.coop.passabene.R
import trip.AuthToken
import java.io.Serializable

data class User(
    val salutation: String?,
    val firstName: String?,
    val lastName: String?,
    val userName: String? = null,
) : Serializable {

    companion object {

        /**
         * Returns "" rather than null when the raw value is empty or matches neither gender, so
         * User.salutation is never null on this path.
         */
        private fun salutationText(salutation: String, localizedContext: Context) =
                Salutation.fromSalutation(salutation, localizedContext)?.let {
                    when (it) {
                        is Salutation.Male -> localizedContext.getString(R.string.user_salutation_male)
                        is Salutation.Female -> localizedContext.getString(R.string.user_salutation_female)
                    }
                } ?: ""

        /**
         * A null token yields null; userName is not set here and keeps its null default.
         */
        fun fromCustomer(customer: AuthToken?, localizedContext: Context): User? {
            if (customer == null) {
                return null
            }

            val salutation = salutationText(customer.salutation, localizedContext)

            return User(
                salutation = salutation,
                firstName = customer.firstName,
                lastName = customer.lastName
            )
        }
    }

    sealed class Salutation {
        class Male : Salutation() {
            companion object {
                /**
                 * The API spellings come from resources, so which raw values match depends on the
                 * context passed in; any name in the list counts as a match.
                 */
                fun localizedNames(localizedContext: Context) = listOf(
                    R.string.api_user_salutation_male
                ).map {
                    localizedContext.getString(it)
                }
            }
        }

        class Female : Salutation() {
            companion object {
                fun localizedNames(localizedContext: Context) = listOf(
                    R.string.api_user_salutation_female
                ).map {
                    localizedContext.getString(it)
                }
            }
        }

        companion object {
            fun fromSalutation(rawValue: String?, localizedContext: Context): Salutation? {
                if (rawValue.isNullOrEmpty()) {
                    return null
                }

                // Male is tested first, so a raw value equal to strings in both lists resolves to
                // Male.
                return when {
                    Male.localizedNames(localizedContext).any { rawValue.equals(it, ignoreCase = true) } -> Male()
                    Female.localizedNames(localizedContext).any { rawValue.equals(it, ignoreCase = true) } -> Female()

                    else -> null
                }
            }
        }
    }
}
