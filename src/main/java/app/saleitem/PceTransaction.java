/*
 * Models a whole transaction that Gson maps to and from JSON: a key, business unit and device IDs,
 * a begin timestamp, a currency code, fifteen custom strings, and lists of retail transactions,
 * special-sale line items, categories and extensions. Callers fill it through setters, which store
 * the given references without copying, and read back only the retail transaction and special-sale
 * lists. equals, hashCode and toString each cover every field except transactionExtensionList.
 * That list is still written out by Gson when set, but it has no effect on comparison, hashing or
 * the text form.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceSaleReturnLineItemCOPSpecialSale;
import com.mimetec.selfscanningservice.pce.temp_models_for_upgrade.PceTransactionExtension;

import java.util.List;
import java.util.Objects;

public class PceTransaction {
    /**
     * Composite key holding the business unit group and transaction IDs; its equality and hash
     * take part in this object's own.
     */
    @SerializedName("key")
    private PceTransactionKey key = null;

    @SerializedName("businessUnitID")
    private String businessUnitID = null;

    @SerializedName("deviceID")
    private String deviceID = null;

    /**
     * Held as plain text with no parsing or format check, so equality compares it as a string, and
     * two renderings of the same instant count as different.
     */
    @SerializedName("beginDateTimestamp")
    private String beginDateTimestamp = null;

    /**
     * The element type is Object, so Gson fills this list with generic values such as maps, lists,
     * strings and numbers, and equality relies on their own equals.
     */
    @SerializedName("transactionCategoryList")
    private List<Object> transactionCategoryList = null;

    @SerializedName("xXCustom01")
    private String xXCustom01 = null;

    @SerializedName("xXCustom02")
    private String xXCustom02 = null;

    @SerializedName("xXCustom03")
    private String xXCustom03 = null;

    @SerializedName("xXCustom04")
    private String xXCustom04 = null;

    @SerializedName("xXCustom05")
    private String xXCustom05 = null;

    /**
     * Gson matches JSON keys by exact case under the default naming, so a payload that spells this
     * key with different casing leaves the field null.
     */
    @SerializedName("isocurrencyCode")
    private String isocurrencyCode = null;

    @SerializedName("xXCustom06")
    private String xXCustom06 = null;

    @SerializedName("xXCustom07")
    private String xXCustom07 = null;

    @SerializedName("xXCustom08")
    private String xXCustom08 = null;

    @SerializedName("xXCustom09")
    private String xXCustom09 = null;

    @SerializedName("xXCustom10")
    private String xXCustom10 = null;

    @SerializedName("xXCustom11")
    private String xXCustom11 = null;

    @SerializedName("xXCustom12")
    private String xXCustom12 = null;

    @SerializedName("xXCustom13")
    private String xXCustom13 = null;

    @SerializedName("xXCustom14")
    private String xXCustom14 = null;

    @SerializedName("xXCustom15")
    private String xXCustom15 = null;

    /**
     * Null when the JSON omits the list, so readers must handle both null and empty.
     */
    @SerializedName("retailTransactionList")
    private List<PceRetailTransaction> retailTransactionList = null;

    @SerializedName("saleReturnLineItemCOPSpecialSaleList")
    private List<PceSaleReturnLineItemCOPSpecialSale> saleReturnLineItemCOPSpecialSaleList = null;

    @SerializedName("transactionExtensionList")
    private List<PceTransactionExtension> transactionExtensionList = null;

    /**
     * Get retailTransactionList
     *
     * @return retailTransactionList
     */
    public List<PceRetailTransaction> getRetailTransactionList() {
        // Returns the stored list itself, not a copy, so adding or removing elements through it
        // changes this transaction and its hash code.
        return retailTransactionList;
    }

    public void setRetailTransactionList(List<PceRetailTransaction> retailTransactionList) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up here.
        this.retailTransactionList = retailTransactionList;
    }

    /**
     * Get saleReturnLineItemCOPSpecialSale
     *
     * @return saleReturnLineItemCOPSpecialSale
     */
    public List<PceSaleReturnLineItemCOPSpecialSale> getSaleReturnLineItemCOPSpecialSaleList() {
        // Returns the stored list itself, which may be null when it was never set or was absent
        // from the JSON.
        return saleReturnLineItemCOPSpecialSaleList;
    }

    public void setSaleReturnLineItemCOPSpecialSaleList(List<PceSaleReturnLineItemCOPSpecialSale> saleReturnLineItemCOPSpecialSaleList) {
        this.saleReturnLineItemCOPSpecialSaleList = saleReturnLineItemCOPSpecialSaleList;
    }

    public void setBeginDateTimestamp(String beginDateTimestamp) {
        this.beginDateTimestamp = beginDateTimestamp;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setBusinessUnitID(String businessUnitID) {
        this.businessUnitID = businessUnitID;
    }

    public void setIsocurrencyCode(String isocurrencyCode) {
        this.isocurrencyCode = isocurrencyCode;
    }

    /**
     * Only custom fields 01 and 03 have setters here; the other custom strings are filled only by
     * deserialization.
     */
    public void setXXCustom01(String xXCustom01) {
        this.xXCustom01 = xXCustom01;
    }

    public void setXXCustom03(String xXCustom03) {
        this.xXCustom03 = xXCustom03;
    }


    /**
     * The exact-class check means a subclass instance never compares equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PceTransaction.class != o.getClass()) {
            return false;
        }
        PceTransaction inlineObject = (PceTransaction) o;
        // Compares 23 fields with Objects.equals. List fields compare element by element in order
        // through each element's own equals, so the same retail transactions in a different order
        // make two transactions unequal.
        return Objects.equals(this.key, inlineObject.key) &&
                Objects.equals(this.businessUnitID, inlineObject.businessUnitID) &&
                Objects.equals(this.deviceID, inlineObject.deviceID) &&
                Objects.equals(this.beginDateTimestamp, inlineObject.beginDateTimestamp) &&
                Objects.equals(this.transactionCategoryList, inlineObject.transactionCategoryList) &&
                Objects.equals(this.xXCustom01, inlineObject.xXCustom01) &&
                Objects.equals(this.xXCustom02, inlineObject.xXCustom02) &&
                Objects.equals(this.xXCustom03, inlineObject.xXCustom03) &&
                Objects.equals(this.xXCustom04, inlineObject.xXCustom04) &&
                Objects.equals(this.xXCustom05, inlineObject.xXCustom05) &&
                Objects.equals(this.isocurrencyCode, inlineObject.isocurrencyCode) &&
                Objects.equals(this.xXCustom06, inlineObject.xXCustom06) &&
                Objects.equals(this.xXCustom07, inlineObject.xXCustom07) &&
                Objects.equals(this.xXCustom08, inlineObject.xXCustom08) &&
                Objects.equals(this.xXCustom09, inlineObject.xXCustom09) &&
                Objects.equals(this.xXCustom10, inlineObject.xXCustom10) &&
                Objects.equals(this.xXCustom11, inlineObject.xXCustom11) &&
                Objects.equals(this.xXCustom12, inlineObject.xXCustom12) &&
                Objects.equals(this.xXCustom13, inlineObject.xXCustom13) &&
                Objects.equals(this.xXCustom14, inlineObject.xXCustom14) &&
                Objects.equals(this.xXCustom15, inlineObject.xXCustom15) &&
                Objects.equals(this.saleReturnLineItemCOPSpecialSaleList, inlineObject.saleReturnLineItemCOPSpecialSaleList) &&
                Objects.equals(this.retailTransactionList, inlineObject.retailTransactionList);
    }

    /**
     * Hashes the same 23 fields as equals with the 17/31 fold. The two lists come in the opposite
     * order from equals, which does not matter because only the set of fields has to agree.
     */
    @Override
    public int hashCode() {
        // List hashes depend on every element, so mutating a list after storing the transaction in
        // a hash-based collection changes this value; int overflow can also make it negative.
        int result = 17;
        result = 31 * result + Objects.hashCode(key);
        result = 31 * result + Objects.hashCode(businessUnitID);
        result = 31 * result + Objects.hashCode(deviceID);
        result = 31 * result + Objects.hashCode(beginDateTimestamp);
        result = 31 * result + Objects.hashCode(transactionCategoryList);
        result = 31 * result + Objects.hashCode(xXCustom01);
        result = 31 * result + Objects.hashCode(xXCustom02);
        result = 31 * result + Objects.hashCode(xXCustom03);
        result = 31 * result + Objects.hashCode(xXCustom04);
        result = 31 * result + Objects.hashCode(xXCustom05);
        result = 31 * result + Objects.hashCode(isocurrencyCode);
        result = 31 * result + Objects.hashCode(xXCustom06);
        result = 31 * result + Objects.hashCode(xXCustom07);
        result = 31 * result + Objects.hashCode(xXCustom08);
        result = 31 * result + Objects.hashCode(xXCustom09);
        result = 31 * result + Objects.hashCode(xXCustom10);
        result = 31 * result + Objects.hashCode(xXCustom11);
        result = 31 * result + Objects.hashCode(xXCustom12);
        result = 31 * result + Objects.hashCode(xXCustom13);
        result = 31 * result + Objects.hashCode(xXCustom14);
        result = 31 * result + Objects.hashCode(xXCustom15);
        result = 31 * result + Objects.hashCode(retailTransactionList);
        result = 31 * result + Objects.hashCode(saleReturnLineItemCOPSpecialSaleList);
        return result;
    }

    /**
     * Lists print through their own toString, which prints each nested element in turn, so a
     * transaction with many line items yields a long string.
     */
    @Override
    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceTransaction {\n");
        sb.append("  key: ").append(key).append("\n");
        sb.append("  businessUnitID: ").append(businessUnitID).append("\n");
        sb.append("  deviceID: ").append(deviceID).append("\n");
        sb.append("  beginDateTimestamp: ").append(beginDateTimestamp).append("\n");
        sb.append("  transactionCategoryList: ").append(transactionCategoryList).append("\n");
        sb.append("  xXCustom01: ").append(xXCustom01).append("\n");
        sb.append("  xXCustom02: ").append(xXCustom02).append("\n");
        sb.append("  xXCustom03: ").append(xXCustom03).append("\n");
        sb.append("  xXCustom04: ").append(xXCustom04).append("\n");
        sb.append("  xXCustom05: ").append(xXCustom05).append("\n");
        sb.append("  isocurrencyCode: ").append(isocurrencyCode).append("\n");
        sb.append("  xXCustom06: ").append(xXCustom06).append("\n");
        sb.append("  xXCustom07: ").append(xXCustom07).append("\n");
        sb.append("  xXCustom08: ").append(xXCustom08).append("\n");
        sb.append("  xXCustom09: ").append(xXCustom09).append("\n");
        sb.append("  xXCustom10: ").append(xXCustom10).append("\n");
        sb.append("  xXCustom11: ").append(xXCustom11).append("\n");
        sb.append("  xXCustom12: ").append(xXCustom12).append("\n");
        sb.append("  xXCustom13: ").append(xXCustom13).append("\n");
        sb.append("  xXCustom14: ").append(xXCustom14).append("\n");
        sb.append("  xXCustom15: ").append(xXCustom15).append("\n");
        sb.append("  retailTransactionList: ").append(retailTransactionList).append("\n");
        // Prints the special-sale list under the label saleReturnLineItemCOPSpecialSale, which
        // differs from the field and JSON name.
        sb.append("  saleReturnLineItemCOPSpecialSale: ").append(saleReturnLineItemCOPSpecialSaleList).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Stores the key reference without copying it, so later changes to that key object change this
     * transaction's equality and hash code.
     */
    public void setKey(PceTransactionKey key) {
        this.key = key;
    }

    public void setTransactionExtensionList(List<PceTransactionExtension> transactionExtensionList) {
        // This setter is the only way to set the extension list in this class, and there is no
        // getter for it.
        this.transactionExtensionList = transactionExtensionList;
    }
}
