/*
 * Supplies the payment screen's title, loading message, pay and cancel button labels and error
 * message by resolving the matching StringResources entries through the given Context, so each
 * value follows that Context's resources.
 */
package ch.datatrans.payment;

import android.content.Context;

public class LocalizedStringProvider implements LocalizedStrings {

  @Override
  public String getTitle(Context context) {
    return context.getString(StringResources.title);
  }

  @Override
  public String getLoadingMessage(Context context) {
    return context.getString(StringResources.message);
  }

  @Override
  public String getPayButton(Context context) {
    return context.getString(StringResources.confirmText);
  }

  @Override
  public String getCancelButton(Context context) {
    return context.getString(StringResources.cancelText);
  }

  @Override
  public String getErrorMessage(Context context) {
    return context.getString(StringResources.errorText);
  }
}
