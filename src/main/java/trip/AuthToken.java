/*
 * Gson-mapped customer data, Serializable so Java serialization can carry it whole. Most fields
 * also accept a capitalised JSON key through alternate, so both spellings fill the same field;
 * firstName and ccrgpId accept only the one name.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The logged-in customer, as the customer service and the access token's custom_token name it. */
public class AuthToken implements Serializable {

    @SerializedName(value = "salutation", alternate = "Salutation")
    private String salutation;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName(value = "lastName", alternate = "LastName")
    private String lastName;

    @SerializedName(value = "ralnorioNumber", alternate = "RalnorioNumber")
    private String ralnorioNumber;

    /**
     * Boxed Boolean, so a missing key stays null rather than false; unboxing it while null throws
     * NullPointerException.
     */
    @SerializedName(value = "paymentStatus", alternate = "PaymentStatus")
    private Boolean paymentStatus;

    @SerializedName("ccrgpId")
    private String ccrgpId;

    public String getSalutation() { return salutation; }
    public void setSalutation(String salutation) { this.salutation = salutation; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getRalnorioNumber() { return ralnorioNumber; }
    public void setRalnorioNumber(String ralnorioNumber) { this.ralnorioNumber = ralnorioNumber; }
    public Boolean getPaymentStatus() { return paymentStatus; }
    public void setPaymentStatus(Boolean paymentStatus) { this.paymentStatus = paymentStatus; }
    /**
     * ccrgpId has no setter, so only Gson or deserialization sets it.
     */
    public String getCcrgpId() { return ccrgpId; }
}
