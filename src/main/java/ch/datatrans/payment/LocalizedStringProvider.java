package ch.datatrans.payment;

import android.content.Context;

public class LocalizedStringProvider implements LocalizedStrings {

  @Override
  public String getTitle(Context context) {
    return context.getString(StringResources.title);
  }

  @Override
  public String getMessage(Context context) {
    return context.getString(StringResources.message);
  }

  @Override
  public String getConfirmText(Context context) {
    return context.getString(StringResources.confirmText);
  }

  @Override
  public String getCancelText(Context context) {
    return context.getString(StringResources.cancelText);
  }

  @Override
  public String getErrorText(Context context) {
    return context.getString(StringResources.errorText);
  }
}
