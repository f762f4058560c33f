/*
 * Decodes the payload of a JWT into DecodedJWT, copies selected custom claims into an AuthToken,
 * and checks expiry against the device clock in epoch seconds. decodeJwt is the shared step for
 * parseUserInfo and getExpiration, and it throws a RuntimeException for segments that fail to
 * decode or parse instead of returning null.
 */
package com.mimetec.ssc.presentation.util

import android.os.Build
import auth.AuthService
import com.mimetec.ssc.domain.models.super_card_login.DecodedJWT
import com.google.gson.Gson
import java.util.Base64
import trip.AuthToken

class JwtUtil {

    companion object {

        /**
         * Returns null when there is no payload segment or the payload lacks custom_token; a
         * payload that fails to decode propagates the exception from decodeJwt.
         */
        fun parseUserInfo(authService: AuthService): AuthToken? {
            val authToken: AuthToken?
            val decoded = authService.token.decodeJwt()
            if(decoded == null || decoded.custom_token == null) return null;

            authToken = AuthToken()
            authToken.setSalutation(decoded.custom_token?.salutation)
            authToken.setLastName(decoded.custom_token?.lastName)
            authToken.setRalnorioNumber(decoded.custom_token?.ralnorioNumber)
            authToken.setPaymentStatus(decoded.custom_token?.paymentStatus)


            return authToken
        }

        private fun isNotExpired(expiration: Long): Boolean {
            // Expiration is in seconds, so milliseconds are divided by 1000; equal values count as
            // expired.
            return System.currentTimeMillis() / 1000 < expiration;
        }

        fun String?.decodeJwt(): DecodedJWT? {
            if (this == null) return null

            val gson = Gson()
            // Splits on literal dots; a token with a single segment never reaches index 1 and
            // yields null.
            val parts: List<String> = this.split("[.]".toRegex())
            var result: DecodedJWT? = null
            try {
                // Header and payload are decoded; only the payload is parsed.
                for ((count, part: String?) in parts.withIndex()) {

                    if (count >= 2) {
                        break
                    }
                    val byteArray: ByteArray = part!!.toByteArray()
                    // java.util.Base64 exists only from API level 26, so older devices use the
                    // android.util URL-safe decoder.
                    val decodedString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String(Base64.getUrlDecoder().decode(byteArray))
                    } else {
                        String(
                            android.util.Base64.decode(
                                byteArray,
                                android.util.Base64.URL_SAFE
                            )
                        )
                    }

                    if (count == 1) {
                        result = gson.fromJson(decodedString, DecodedJWT::class.java)
                    }
                }
            } catch (exception: Exception) {
                throw RuntimeException("Couldn't decode jwt", exception)
            }
            return result
        }

        fun getExpiration(token: String?): Int {
            // Throws NullPointerException when the token is null or has no payload segment.
            return token.decodeJwt()!!.exp
        }

        /**
         * Check if auth token is available and has not expired yet.
         */
        fun isAuthTokenValid(token: String, tokenExpirationDate: String): Boolean {
            return try {
                // The expiration string must hold epoch seconds; a non-numeric value is logged and
                // treated as invalid, and an empty token returns false before parsing.
                token.isNotEmpty() &&
                        isNotExpired(tokenExpirationDate.toLong())
            } catch (e: NumberFormatException) {
                AppLogger.error("isAuthTokenValid - " + e.message)
                false
            }
        }
    }
}
