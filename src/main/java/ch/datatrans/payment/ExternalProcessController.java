/*
 * Keeps a single static instance that hands a payment off to an external process through
 * ExternalProcessRelayActivity. start replaces that instance, and launchRelay enables the relay
 * component and opens it with the URI. finishWithResult or stop then disables the component and
 * either passes the redirect to the bridge or reports a cancel, clearing the instance in both
 * cases. The ResultHandler callbacks also clear the instance before forwarding the outcome to the
 * PaymentListener.
 */
package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

class ExternalProcessController implements ResultHandler {

  /**
   * The instance holds an Activity; finishWithResult, stop and each result callback set it back to
   * null.
   */
  @SuppressLint("StaticFieldLeak")
  private static ExternalProcessController instance;

  private final Activity activity;
  private final PaymentListener callbacks;
  private final ExternalBridge bridge;

  private static final String[] labels = new String[] {"", "", "", ""};

  private ExternalProcessController(Activity activity, PaymentListener listener, RelayConfig relayConfig) {
    this.activity = activity;
    this.callbacks = listener;
    this.bridge = new ExternalBridge(relayConfig, this);
  }

  static ExternalProcessController start(Activity activity, PaymentListener listener, RelayConfig relayConfig) {
    instance = new ExternalProcessController(activity, listener, relayConfig);
    return instance;
  }

  /**
   * Switches the relay activity component on or off at runtime; DONT_KILL_APP keeps the app
   * process alive while the state changes.
   */
  private void setRelayEnabled(boolean enable) {
    activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(
            new ComponentName(activity.getPackageName(), ExternalProcessRelayActivity.class.getName()),
            enable
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP);
  }

  /**
   * Returns true only when the type has the EXTERNAL_WEB_PROCESS flag and the TWINT app is
   * installed.
   */
  static boolean canUseExternalProcess(PaymentMethodType type, Activity activity) {
    boolean processAllowed = type.hasFlag(PaymentMethodFlags.EXTERNAL_WEB_PROCESS);
    boolean twintAppInstalled = ActivityUtils.isTwintAppInstalled(activity);
    DebugLog.log(labels[0] + type + labels[2] + processAllowed + labels[1] + twintAppInstalled);
    return processAllowed && twintAppInstalled;
  }

  private static boolean isActive() {
    return instance != null;
  }

  void launchRelay(String uri) {
    setRelayEnabled(true);
    Intent relayIntent = new Intent(activity, ExternalProcessRelayActivity.class);
    relayIntent.putExtra(labels[3], uri);
    // SINGLE_TOP reuses a relay activity already on top of the task instead of stacking a second
    // one.
    relayIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    activity.startActivity(relayIntent);
  }

  static void finishWithResult(final String redirect) {
    if (isActive()) {
      instance.setRelayEnabled(false);
      instance.sendResult(redirect);
    }
    // Cleared even when no instance was active, so a later isActive check returns false.
    instance = null;
  }

  /** Disables the relay activity and informs the client about the cancellation. */
  static void stop() {
    if (isActive()) {
      instance.setRelayEnabled(false);
      instance.notifyCancelled();
    }
    instance = null;
  }

  /**
   * The redirect URI is handed to the bridge's register method.
   */
  private void sendResult(String uri) {
    bridge.register(uri);
  }

  private void notifyCancelled() {
    callbacks.onCancel();
  }

  @Override
  public void onSuccess2(PaymentResponse result) {
    instance = null;
    callbacks.onSuccess(result);
  }

  @Override
  public void onError2(Exception error, String redirect) {
    instance = null;
    callbacks.onError(error, redirect);
  }

  @Override
  public void onCancel3() {
    instance = null;
    callbacks.onCancel();
  }
}
