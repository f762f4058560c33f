package ch.datatrans.payment;

interface ExternalAppBridge {

  boolean isRegistered(String tag);

  void register(String tag);

  boolean isAvailable(String packageName);
}
