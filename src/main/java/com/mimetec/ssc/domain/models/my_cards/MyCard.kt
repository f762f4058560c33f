/*
 * Defines the kinds of card a user can hold as a sealed hierarchy, with Gson names for each
 * serialised field. The base equals and hashCode look only at the name. The base check therefore
 * treats any two cards with the same name as equal, whatever their subclass. PaymentCard overrides
 * both to compare its other fields as well, including its byte arrays by content.
 */
package com.mimetec.ssc.domain.models.my_cards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

sealed class MyCard(
    @SerializedName(
        value = "name"
    )
    open var name: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyCard) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    class RalnoRio(
        name: String,
        @SerializedName(value = "ralnoRioNumber")
        val ralnoRioNumber: String,
        @SerializedName(value = "barcodeButtonTitle")
        val barcodeButtonTitle : String
    ) : MyCard(name)

    class EmployeeCard(
        name: String,
        @SerializedName(value = "employeeNumber")
        val employeeNumber: String,
        @SerializedName(value = "digitalEmployeeCardNumber")
        val digitalEmployeeCardNumber : String
    ) : MyCard(name)

    /**
     * Carries only a name, so it compares and hashes by name alone.
     */
    class GooglePayButtonCard(
        name: String
    ) : MyCard(name)

    class PaymentCard(
        name: String,
        @SerializedName(value = "cardNumber")
        val cardNumber: String,
        @SerializedName(value = "validity")
        val validity: String,
        @SerializedName(value = "pid")
        val pid: String,
        @SerializedName(value = "identifier")
        val identifier: String,
        @SerializedName(value = "short_identifier")
        val shortIdentifier: String,
        @SerializedName(value = "iv")
        val iv: ByteArray,
        @SerializedName(value = "encryptedToken")
        val encryptedToken: ByteArray
    ) : MyCard(name) {
        /** The card's payment method (its identifier). */
        val paymentMethod: String get() = identifier

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentCard) return false
            // Requires equal names through the base check before the card fields are compared.
            if (!super.equals(other)) return false

            if (cardNumber != other.cardNumber) return false
            if (validity != other.validity) return false
            if (pid != other.pid) return false
            if (identifier != other.identifier) return false
            // Arrays are compared with contentEquals because == on arrays compares references;
            // shortIdentifier takes no part in equality.
            if (!iv.contentEquals(other.iv)) return false
            if (!encryptedToken.contentEquals(other.encryptedToken)) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the name hash and folds in each field with the multiply-by-31 step. The
            // arrays use contentHashCode, so arrays with equal contents hash alike, which keeps
            // hashCode consistent with equals.
            var result = super.hashCode()
            result = 31 * result + cardNumber.hashCode()
            result = 31 * result + validity.hashCode()
            result = 31 * result + pid.hashCode()
            result = 31 * result + identifier.hashCode()
            result = 31 * result + iv.contentHashCode()
            result = 31 * result + encryptedToken.contentHashCode()
            return result
        }
    }
}
