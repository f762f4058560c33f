/*
 * Gson-mapped answer whose error and transaction are read-only and null when the JSON lacks their
 * keys; toString prints both.
 */
package trip;

import com.google.gson.annotations.SerializedName;

/** The end-of-trip answer: the closed transaction, or an error text when the service refused it. */
public class EndOfTripResponse {
  @SerializedName("error")
  private String error = null;

  @SerializedName("transaction")
  private EndOfTripTransaction transaction = null;

  public String getError() { return error; }

  public EndOfTripTransaction getTransaction() { return transaction; }

  @Override
  public String toString() { return "EndOfTripResponse{error=" + error + ", transaction=" + transaction + "}"; }
}
