/*
 * Holds the two string parts of a customer key, customerID and addressTypeCode, as a Gson-mapped
 * value object whose equality and hash depend on exactly those two fields, so it can serve as a
 * map or set key.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class CustomerKey {

    public CustomerKey() { }

    @SerializedName(value="customerID")
    private String customerID = null;

    @SerializedName(value="addressTypeCode")
    private String addressTypeCode = null;

    public String getAddressTypeCode() {
        return addressTypeCode;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setAddressTypeCode(String addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of any subclass of CustomerKey can compare equal here;
        // null fails the test and returns false.
        if (!(o instanceof CustomerKey)) return false;

        CustomerKey that = (CustomerKey) o;

        if (customerID != null ? !customerID.equals(that.customerID) : that.customerID != null) return false;
        return addressTypeCode != null ? addressTypeCode.equals(that.addressTypeCode) : that.addressTypeCode == null;

    }

    @Override
    public int hashCode() {
        // Null fields count as 0: with customerID null and addressTypeCode "A" the result is 31*0
        // + 65 = 65.
        int result = customerID != null ? customerID.hashCode() : 0;
        result = 31 * result + (addressTypeCode != null ? addressTypeCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceRetailTransactionCustomerKey {");
        sb.append("customerID='").append(customerID).append('\'');
        sb.append(", addressTypeCode='").append(addressTypeCode).append('\'');
        sb.append("}\n");
        return sb.toString();
    }

}
