/*
 * Gson-mapped wrapper around one transaction under the key selfScanningTransaction; getTransaction
 * and getSelfScanningTransaction return the same field.
 */
package trip;

import com.google.gson.annotations.SerializedName;

/** The end-of-trip request body: the finished self-scanning transaction. */
public class SelfScanningTransactionResult {
  @SerializedName("selfScanningTransaction")
  private SelfScanningTransaction transaction = null;

  public SelfScanningTransaction getTransaction() { return transaction; }

  public SelfScanningTransaction getSelfScanningTransaction() { return transaction; }

  public void setTransaction(SelfScanningTransaction transaction) { this.transaction = transaction; }
}
