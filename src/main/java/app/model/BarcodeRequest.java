/*
 * Mutable bean filled through its setters; both fields stay null until set.
 */
package app.model;

/** A code to analyse: its scan type code (a decimal string) and its data. */
public class BarcodeRequest {
    /**
     * Kept as text, so a type code with leading zeros keeps them.
     */
    private String codeType;
    private String data;

    public String getCodeType() { return codeType; }
    public void setCodeType(String codeType) { this.codeType = codeType; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
