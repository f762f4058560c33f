package ch.datatrans.payment;

interface AliasCallback {

  /**
   * Receives an alias together with its payment method.
   *
   * @param alias         the alias of the payment method
   * @param aliasCallback the payment method of the alias
   */
  void onAliasPaymentMethod(String alias, AliasPaymentMethod aliasCallback);
}
