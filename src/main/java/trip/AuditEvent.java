/*
 * Gson-mapped record of an audit entry: each field is read from the JSON key named in its
 * SerializedName, and a key missing from the JSON leaves the field null.
 */
package trip;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.OffsetDateTime;

/** One audited action on a transaction or line item: the event's code, its value and when it happened. */
public class AuditEvent {

  @SerializedName("code")
  private String code = null;

  @SerializedName("value")
  private String value = null;

  @SerializedName("timestamp")
  private OffsetDateTime timestamp = null;

  public String getCode() { return code; }
  public void setCode(String code) { this.code = code; }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }
  public OffsetDateTime getTimestamp() { return timestamp; }
  public void setTimestamp(OffsetDateTime timestamp) { this.timestamp = timestamp; }

  @Override
  public String toString() {
    // Multi-line dump with one field per line; unset fields print as null.
    return "class AuditEvent {\n    code: " + code + "\n    value: " + value + "\n    timestamp: " + timestamp + "\n}";
  }
}
