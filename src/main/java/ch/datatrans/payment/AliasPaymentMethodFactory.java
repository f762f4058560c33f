/*
 * Turns a PaymentResponse into the AliasPaymentMethod subtype matching its payment method code,
 * copying the alias and whichever card, email or fingerprint details that subtype takes. The
 * method returns null when the code maps to no PaymentMethodType or the response carries no alias.
 * Types without a dedicated branch become a credit card alias when the type reports isCreditCard,
 * otherwise a plain AliasPaymentMethod.
 */
package ch.datatrans.payment;

class AliasPaymentMethodFactory {

  private static final String logTag = "".intern();

  static AliasPaymentMethod createAliasPaymentMethod(PaymentResponse result) {
    PaymentMethodType type = PaymentMethodType.getPaymentMethodTypeByIdentifier(result.getPaymentMethodCode());
    // Both checks must pass before the switch, because every branch below builds its object around
    // a non-null type and alias.
    if (type == null || result.getAlias() == null) {
      DebugLog.e(logTag);
      return null;
    }
    String alias = result.getAlias();
    AliasPaymentMethod callback;
    switch (type) {
      case REKA:
        callback = new AliasPaymentMethodReka(alias,
            result.getMaskedCardNumber(),
                result.getExpiryMonth(),
                result.getExpiryYear());
        break;
      case PFCARD:
        // A PostFinance card response without a masked card number falls back to the plain alias
        // type instead of the card subtype.
        callback = result.getMaskedCardNumber() != null
            ? new AliasPaymentMethodPostFinanceCard(alias,
                result.getMaskedCardNumber(),
                result.getExpiryMonth(),
                result.getExpiryYear())
            : new AliasPaymentMethod(type, alias);
        break;
      case ELV:
        callback = new AliasPaymentMethodELV(alias);
        break;
      case PAYPAL:
        String email = result.getEmail();
        callback = new AliasPaymentMethodPayPal(alias, email);
        break;
      default:
        if (type.isCreditCard()) {
          // A missing fingerprint becomes an empty string, so the credit card constructor never
          // receives null for it.
          String fingerprint = result.getFingerprint() != null ? result.getFingerprint() : "";
          // This call passes the expiry year before the month, unlike the REKA and PostFinance
          // branches.
          callback = new AliasPaymentMethodCreditCard(type,
              alias,
              result.getMaskedCardNumber(),
                  result.getExpiryYear(),
                  result.getExpiryMonth(),
                  fingerprint);
        } else {
          callback = new AliasPaymentMethod(type, alias);
        }
        break;
    }

    return callback;
  }
}
