/*
 * Describes one entry of PceSaleReturnLineItem's merchandise hierarchy group list: a key object,
 * effective and expiration timestamps, a status code and five custom strings, all Gson-mapped and
 * null until set. The class has setters but no getters; Gson reads and writes the fields directly,
 * so the missing getters do not stop serialization. equals and hashCode cover every field and rely
 * on the key type's own methods for the key.
 */
package app.saleitem;

import com.google.gson.annotations.SerializedName;

public class PceSaleReturnLineItemMerchandiseHierarchyGroup {

    /**
     * Compared and hashed through PceSaleReturnLineItemMerchandiseHierarchyGroupKey's own equals
     * and hashCode; null when the JSON lacks "key".
     */
    @SerializedName("key")
    private PceSaleReturnLineItemMerchandiseHierarchyGroupKey key = null;
    /**
     * Timestamps are kept as raw strings with no parsing or format check, so two texts for the
     * same instant, for example one with and one without fractional seconds, compare unequal.
     */
    @SerializedName("timeStampEffective")
    private String timeStampEffective = null;
    @SerializedName("timeStampExpiration")
    private String timeStampExpiration = null;
    @SerializedName("statusCode")
    private String statusCode = null;
    /**
     * Only five custom fields here, "xXCustom01" to "xXCustom05", and none has a setter in this
     * class, so Gson is what fills them.
     */
    @SerializedName("xXCustom01")
    private String customField01 = null;
    @SerializedName("xXCustom02")
    private String customField02 = null;
    @SerializedName("xXCustom03")
    private String customField03 = null;
    @SerializedName("xXCustom04")
    private String customField04 = null;
    @SerializedName("xXCustom05")
    private String customField05 = null;

    /**
     * Stores the caller's key object itself; changing it afterwards changes this group's equality
     * and hash.
     */
    public void setKey(PceSaleReturnLineItemMerchandiseHierarchyGroupKey key) {
        this.key = key;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Nothing checks that the effective timestamp comes before the expiration one; any string, or
     * null, is stored.
     */
    public void setTimeStampEffective(String timeStampEffective) {
        this.timeStampEffective = timeStampEffective;
    }

    public void setTimeStampExpiration(String timeStampExpiration) {
        this.timeStampExpiration = timeStampExpiration;
    }

    /**
     * Requires an exact class match, then checks each field null-safely and returns false at the
     * first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (PceSaleReturnLineItemMerchandiseHierarchyGroup.class != o.getClass())
            return false;
        PceSaleReturnLineItemMerchandiseHierarchyGroup other = (PceSaleReturnLineItemMerchandiseHierarchyGroup) o;
        if ((this.key == null) ? (other.key != null) : !this.key.equals(other.key))
            return false;
        if ((this.timeStampEffective == null) ? (other.timeStampEffective != null) : !this.timeStampEffective.equals(other.timeStampEffective))
            return false;
        if ((this.timeStampExpiration == null) ? (other.timeStampExpiration != null) : !this.timeStampExpiration.equals(other.timeStampExpiration))
            return false;
        if ((this.statusCode == null) ? (other.statusCode != null) : !this.statusCode.equals(other.statusCode))
            return false;
        if ((this.customField01 == null) ? (other.customField01 != null) : !this.customField01.equals(other.customField01))
            return false;
        if ((this.customField02 == null) ? (other.customField02 != null) : !this.customField02.equals(other.customField02))
            return false;
        if ((this.customField03 == null) ? (other.customField03 != null) : !this.customField03.equals(other.customField03))
            return false;
        if ((this.customField04 == null) ? (other.customField04 != null) : !this.customField04.equals(other.customField04))
            return false;
        if ((this.customField05 == null) ? (other.customField05 != null) : !this.customField05.equals(other.customField05))
            return false;
        return true;
    }

    /**
     * Uses the same fold as the other classes, starting at 17 and adding 31 times the running
     * value plus each field's hash, with 0 for null fields, so equal groups always hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((timeStampEffective == null) ? 0 : timeStampEffective.hashCode());
        result = prime * result + ((timeStampExpiration == null) ? 0 : timeStampExpiration.hashCode());
        result = prime * result + ((statusCode == null) ? 0 : statusCode.hashCode());
        result = prime * result + ((customField01 == null) ? 0 : customField01.hashCode());
        result = prime * result + ((customField02 == null) ? 0 : customField02.hashCode());
        result = prime * result + ((customField03 == null) ? 0 : customField03.hashCode());
        result = prime * result + ((customField04 == null) ? 0 : customField04.hashCode());
        result = prime * result + ((customField05 == null) ? 0 : customField05.hashCode());
        return result;
    }

    /**
     * Prints the custom fields under their JSON keys and the key through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PceSaleReturnLineItemMerchandiseHierarchyGroup {\n");
        sb.append("  key: ").append(key).append("\n");
        sb.append("  timeStampEffective: ").append(timeStampEffective).append("\n");
        sb.append("  timeStampExpiration: ").append(timeStampExpiration).append("\n");
        sb.append("  statusCode: ").append(statusCode).append("\n");
        sb.append("  xXCustom01: ").append(customField01).append("\n");
        sb.append("  xXCustom02: ").append(customField02).append("\n");
        sb.append("  xXCustom03: ").append(customField03).append("\n");
        sb.append("  xXCustom04: ").append(customField04).append("\n");
        sb.append("  xXCustom05: ").append(customField05).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
