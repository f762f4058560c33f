/*
 * Plain holder for a store, with a nested Terminal and the store's extra payment data. Only
 * businessUnitId, storeNumber and the extras have setters; the other fields have getters only and
 * stay null unless filled when the object is read in.
 */
package trip;

/** A store (business unit) as the self-scanning service sends it and the app persists it. */
public class BusinessUnit {

    private String businessUnitId;
    private String businessUnitGroupId;
    private String storeNumber;
    private String name;
    private String location;
    private String locationId;
    private Terminal terminal;
    /**
     * Write-only here: it has a setter but no getter.
     */
    private ByjunoExtras byjunoExtras;

    public String getBusinessUnitId() {
        return businessUnitId;
    }

    public void setBusinessUnitId(String businessUnitId) {
        this.businessUnitId = businessUnitId;
    }

    public String getBusinessUnitGroupId() {
        return businessUnitGroupId;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationId() {
        return locationId;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public void setByjunoExtras(ByjunoExtras byjunoExtras) {
        this.byjunoExtras = byjunoExtras;
    }

    /** The store's checkout terminal. */
    public static class Terminal {

        /**
         * Holds only the terminal id and has no setter; getTerminal returns null when the store
         * has no terminal.
         */
        private String terminalId;

        public String getTerminalId() {
            return terminalId;
        }
    }
}
