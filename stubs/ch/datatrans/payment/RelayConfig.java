package ch.datatrans.payment;

/**
 * Stand-in for the payment SDK's merchant credentials (not in the tree): the merchant the payment pages are opened
 * for. This app hands the SDK no merchant password or signing secret, so both are absent.
 */
class RelayConfig {
    private final String merchantId;

    RelayConfig(String merchantId, boolean testing) {
        this.merchantId = merchantId;
    }

    String getMerchantId() {
        return merchantId;
    }

    String getPassword() {
        return null;
    }

    String getSecret() {
        return null;
    }
}
